/*
 * Constructing an AppInfo stores the application context in a static field that the static methods
 * read. Until then, the free space reads as 0.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;

/** The application context for file locations, and the free space where downloads are written. */
public class AppInfo {
    static Context appContext;

    public AppInfo(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Free bytes on the volume of the app's files. */
    public static double getFreeDiskStorage() {
        return appContext == null ? 0 : appContext.getFilesDir().getUsableSpace();
    }
}
