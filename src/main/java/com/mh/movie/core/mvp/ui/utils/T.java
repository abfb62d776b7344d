/*
 * Shows toasts while ignoring a null context or message, and shortens play counts into units of 万
 * (ten thousand) and 亿 (hundred million).
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

/** Toasts, and the short form of play counts. */
public class T {
    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /** A duration other than LENGTH_SHORT/LENGTH_LONG (e.g. milliseconds) shows a short toast. */
    public static void show(Context context, CharSequence message, int duration) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** 9999 stays as it is, 12345 gives "1.2万", 123456789 gives "1.2亿". */
    public static String formatShow(long count) {
        if (count < 10000) return String.valueOf(count);
        // One decimal place, e.g. 15000 / 10000.0 = 1.5 gives "1.5万"; Locale.CHINA keeps a point
        // as the decimal separator. Negative counts fall into the first branch and stay as they
        // are.
        if (count < 100000000L) return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        return String.format(Locale.CHINA, "%.1f亿", count / 100000000.0);
    }
}
