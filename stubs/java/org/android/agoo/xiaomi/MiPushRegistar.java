// Stand-in for a phone-maker push channel (no network): records the app id and key it was given.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key) {
        // Only stores the id and key; Umeng's MiPushRegistar registers with Xiaomi's push service.
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
