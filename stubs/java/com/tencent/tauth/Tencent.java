// Stand-in for the QQ share SDK (no QQ app, no network): shareToQQ records what was shared and
// reports the outcome to the listener at once: complete, or an error when there is nothing to share.
// Activity results carry no QQ outcome here, so onActivityResultData/handleResultData report nothing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    private static final List<Bundle> SHARED = new ArrayList<>();
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (params == null || params.isEmpty()) {
            if (listener != null) listener.onError(new UiError(-6, "nothing to share", null));
            return;
        }
        SHARED.add(new Bundle(params));
        if (listener != null) listener.onComplete(new Bundle(params));
    }

    /** Everything shared so far, oldest first. */
    public static List<Bundle> getShared() {
        return Collections.unmodifiableList(SHARED);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
