// Replacement for AndPermission (not served): permission names to text for the user.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    private Permission() {
    }

    /** The system's label of each permission (its short name when unknown), without repeats. */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> texts = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            String text;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                CharSequence label = info.loadLabel(pm);
                text = label != null ? label.toString() : permission;
            } catch (PackageManager.NameNotFoundException e) {
                text = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!texts.contains(text)) texts.add(text);
        }
        return texts;
    }
}
