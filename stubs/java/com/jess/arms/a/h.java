// MVP framework replacement (written from this app's callers): the service base; onCreate calls c(),
// where the service sets itself up.
package com.jess.arms.a;

import android.app.Service;

public abstract class h extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        c();
    }

    public abstract void c();
}
