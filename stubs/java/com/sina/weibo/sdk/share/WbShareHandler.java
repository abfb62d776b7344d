// Stand-in for the Weibo share SDK (no Weibo app, no network): shareMessage records what was shared,
// keeps its outcome pending and returns to the sharing activity as the Weibo app does, with an intent
// to its onNewIntent; the app's doResultIntent there reports the outcome to the callback: success, or
// failure when the handler was not registered or nothing was given.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WbShareHandler {

    /** One share: text, image and link as given. */
    public static class Shared {
        public final String text;
        public final Bitmap image;
        public final String url;

        Shared(String text, Bitmap image, String url) {
            this.text = text;
            this.image = image;
            this.url = url;
        }
    }

    private static final List<Shared> SHARED = new ArrayList<>();
    private final Activity activity;
    private boolean registered;
    /** null: no outcome pending; true/false: success/failure to report. */
    private Boolean pending;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = activity != null;
        return registered;
    }

    public void shareMessage(String text, Bitmap image, String url) {
        boolean ok = registered && (text != null || image != null || url != null);
        if (ok) SHARED.add(new Shared(text, image, url));
        pending = ok;
        if (activity != null) {
            Intent back = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            new Handler(Looper.getMainLooper()).post(() -> new Instrumentation().callActivityOnNewIntent(activity, back));
        }
    }

    /** Reports the pending outcome, if any, to the callback. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pending == null || callback == null) return;
        boolean ok = pending;
        pending = null;
        if (ok) callback.onWbShareSuccess();
        else callback.onWbShareFail();
    }

    /** Everything shared so far, oldest first. */
    public static List<Shared> getShared() {
        return Collections.unmodifiableList(SHARED);
    }
}
