/*
 * Reads the stored install id through com.jess.arms.c.d.a, creates and stores a random UUID when
 * none is there, and copies it into AppConfig.deviceInfo; init must run before the device uuid is
 * used.
 */
package com.mh.movie.core.mvp.ui;

import java.util.UUID;

import android.content.Context;

/** Gives the device the id it logs in with: made once per installation and kept. */
public class LoginHelper {
    private static final String KEY_DEVICE_UUID = "device_uuid";

    public void init(Context context) {
        String uuid = com.jess.arms.c.d.a(context, KEY_DEVICE_UUID);
        // Null and empty both count as missing, so clearing the app's preferences gives the device
        // a new id.
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            com.jess.arms.c.d.a(context, KEY_DEVICE_UUID, uuid);
        }
        AppConfig.deviceInfo.setUuid(uuid);
    }
}
