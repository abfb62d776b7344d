/*
 * Adds up foreground time from paired calls: onForeground stamps the start and onBackground adds
 * the elapsed milliseconds.
 */
package com.mh.movie.core.mvp.ui.utils.analytics;

/** Counts the time the app spends in the foreground. */
public class AnalyticsManager {
    /**
     * 0 means not in the foreground, so a second onBackground adds nothing, while a second
     * onForeground restarts the interval.
     */
    private static long foregroundSince;
    private static long foregroundMillis;

    public static synchronized void onForeground() {
        foregroundSince = System.currentTimeMillis();
    }

    public static synchronized void onBackground() {
        if (foregroundSince > 0) foregroundMillis += System.currentTimeMillis() - foregroundSince;
        foregroundSince = 0;
    }
}
