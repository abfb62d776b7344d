/*
 * Saves the first blog address of a list through com.jess.arms.c.d.a under KEY_BLOG_URL.
 */
package com.mh.movie.core.mvp.ui.utils.blog;

import android.content.Context;

import java.util.List;

/** Keeps the blog address of the settings (the first of the list). */
public class BlogUrlUtil {
    private static final String KEY_BLOG_URL = "blog_url";

    public static void saveBlogUrl(Context context, List<String> urls) {
        // A null or empty list writes nothing, leaving any earlier value.
        if (urls != null && !urls.isEmpty()) com.jess.arms.c.d.a(context, KEY_BLOG_URL, urls.get(0));
    }
}
