/*
 * Base click listener that drops taps arriving within a set interval of the last accepted one.
 * Subclasses call isClickAllowed() at the top of onClick and return when it gives false.
 */
package com.mh.movie.core.mvp.ui.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener base that filters repeated taps: isClickAllowed() is true for the first click
 * and then only once the interval (ms) has passed since the last allowed click.
 */
public abstract class ClickListener implements View.OnClickListener {
    private static final long DEFAULT_INTERVAL = 500L;
    private final long interval;
    /**
     * -1 means no click yet; elapsedRealtime is never negative, so the first click always passes.
     */
    private long lastClickTime = -1;

    public ClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public ClickListener(long interval) {
        this.interval = interval;
    }

    /** Call from onClick; true when this click counts, and then the interval starts again. */
    protected boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Example with the default 500: clicks at 1000, 1300 and 1600 ms are accepted, rejected
        // and accepted. A rejected click does not restart the interval.
        if (lastClickTime >= 0 && now - lastClickTime < interval) return false;
        lastClickTime = now;
        return true;
    }
}
