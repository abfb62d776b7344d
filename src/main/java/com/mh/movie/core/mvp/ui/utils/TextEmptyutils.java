/*
 * Gives null-safe string defaults: null or empty input becomes "" or the given replacement, and
 * any other input is returned unchanged.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.text.TextUtils;

public class TextEmptyutils {
    public static String isEmpty(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    public static String isEmpty(String str,String replaceStr){
        if (TextUtils.isEmpty(str)){
            return replaceStr;
        }
        return str;
    }
}
