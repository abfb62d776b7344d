// Replacement for RxPermissions (not served): the permission helper UserActivity is injected with,
// made for its activity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }
}
