/*
 * Reads the display metrics of the context's resources and returns their width and height in
 * pixels as a Size.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/** Screen size in pixels. */
public class PixelsUtils {
    public static Size getAndroidScreenProperty(Context context) {
        // The values follow the current orientation, so width and height swap on rotation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Size(dm.widthPixels, dm.heightPixels);
    }
}
