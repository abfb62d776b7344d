/*
 * Static helpers that check whether a package is installed and launch it through its launch
 * intent, logging and returning false when it cannot.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

public class AppUtils {

    /**
     * 检测是否存在某个应用程序
     */
    public static boolean hasApplication(PackageManager pm, Context context, String packageName) {
        // Scans every installed package and compares names ignoring case; the first match returns
        // true, and an empty list gives false.
        List<PackageInfo> pi = pm.getInstalledPackages(0);
        for (int i = 0; i < pi.size(); i++) {
            String pn = pi.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean openApp(Activity context, String packageName) {
        boolean isFound = true;

        PackageManager packageManager = context.getPackageManager();
        if (AppUtils.hasApplication(packageManager, context, packageName)) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which is treated the same as not installed.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if(intent!=null){
                context.startActivity(intent);
            }else{
                isFound = false;
                Log.e("AppUtils", "\"不存在该应用\"");
            }
        } else {
            isFound = false;
            Log.e("AppUtils", "\"不存在该应用\"");
        }
        return isFound;
    }

}
