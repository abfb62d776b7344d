/*
 * Keeps one delayed finish call on the main looper and reschedules it; shutdown is final, after
 * which onActivity and onResume schedule nothing.
 */
package com.mh.movie.core.mvp.ui.activity.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a decode while it is in front; onActivity
 * restarts the count, onPause stops it, onResume starts it again.
 */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;
    private boolean shutdown;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // One Runnable instance is kept, so removeCallbacks can find and cancel the posted one.
        this.finisher = activity::finish;
        onActivity();
    }

    public void onActivity() {
        // Cancels the pending finish first, so repeated calls never stack several.
        handler.removeCallbacks(finisher);
        if (!shutdown) handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finisher);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        shutdown = true;
        handler.removeCallbacks(finisher);
    }
}
