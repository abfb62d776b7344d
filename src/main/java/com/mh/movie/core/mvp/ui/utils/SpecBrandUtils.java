/*
 * Flags devices from one manufacturer, matched case-sensitively against Build.MANUFACTURER;
 * notFullForPlayer always returns true.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.os.Build;

public class SpecBrandUtils {

    public static boolean isSpecialBrand() {
        switch (Build.MANUFACTURER) {
            case "smartisan":
                return true;
        }
        return false;
    }

    public static boolean notFullForPlayer() {
        return true;
    }
}
