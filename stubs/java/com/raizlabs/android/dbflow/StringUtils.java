// Replacement for DBFlow (not served): string checks the app calls.
package com.raizlabs.android.dbflow;

public class StringUtils {

    /** True when the string is null or has no characters. */
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String string) {
        return !isNullOrEmpty(string);
    }
}
