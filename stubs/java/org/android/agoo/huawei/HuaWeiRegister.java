// Stand-in for a phone-maker push channel (no network): records that the app asked for it.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Context context) {
        // Only records the call; Umeng's HuaWeiRegister starts registration with Huawei's push
        // service.
        registered = context != null;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
