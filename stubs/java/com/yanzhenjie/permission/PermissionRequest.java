// Replacement for AndPermission (not served): a runtime permission request. The grant state is
// the context's checkSelfPermission; when some are denied and a rationale is set, the rationale
// decides (execute re-checks, cancel denies), else the denied callback runs at once.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    public interface Action {
        void onAction(List<String> permissions);
    }

    private final Context context;
    private final List<String> permissions;
    private Rationale<List<String>> rationale;
    private Action granted;
    private Action denied;

    public PermissionRequest(Context context, String... permissions) {
        this.context = context;
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    /** Called with all requested permissions when every one is granted. */
    public PermissionRequest onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    /** Called with the denied permissions. */
    public PermissionRequest onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    private List<String> deniedPermissions() {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    private void deliver() {
        List<String> refused = deniedPermissions();
        if (refused.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }

    public void start() {
        final List<String> refused = deniedPermissions();
        if (refused.isEmpty() || rationale == null) {
            deliver();
            return;
        }
        rationale.showRationale(context, refused, new RequestExecutor() {
            @Override
            public void execute() {
                deliver();
            }

            @Override
            public void cancel() {
                if (denied != null) denied.onAction(refused);
            }
        });
    }
}
