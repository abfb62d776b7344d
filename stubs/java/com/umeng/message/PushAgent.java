// Stand-in for the push SDK (no network): register() makes a device token locally (kept in the
// app's preferences, so it stays the same across starts) and reports it to the callback. Without
// UMConfigure.init first, the outcome is a failure.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (!UMConfigure.isInit()) {
            registrationId = null;
            if (callback != null) callback.onFailure("-1", "UMConfigure.init not called");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        registrationId = token;
        if (callback != null) callback.onSuccess(token);
    }

    /** The device token from the last successful register(), or null. */
    public String getRegistrationId() {
        return registrationId;
    }
}
