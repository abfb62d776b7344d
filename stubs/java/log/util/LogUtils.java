// Replacement for log.util.LogUtils (not served): debug log.
package log.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
