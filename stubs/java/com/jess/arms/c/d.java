// MVP framework replacement (written from this app's callers): the app's key/value settings in one
// SharedPreferences file. Getters: a (String, null if unset), b (boolean, false), c (int, 0),
// d (long, 0); setters a(context, key, value); e removes a key. A caller not yet attached to its
// context reads the file of the last attached caller's application.
package com.jess.arms.c;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class d {
    private static final String FILE = "arms_config";

    private d() {
    }

    /** The application of the last attached caller: used for a caller not yet attached (a field initializer). */
    private static Context app;

    private static SharedPreferences prefs(Context context) {
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null && app != null) {
            context = app;
        }
        app = context.getApplicationContext();
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String a(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean b(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int c(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long d(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void a(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void a(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void e(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
