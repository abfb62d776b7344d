// Stand-in for the video player library's logger: writes to android.util.Log once enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static void printfLog(String tag, String log) {
        if (debug && log != null) Log.i(tag, log);
    }

    public static void printfLog(String log) {
        printfLog(TAG, log);
    }

    public static void printfError(String log) {
        if (debug && log != null) Log.e(TAG, log);
    }
}
