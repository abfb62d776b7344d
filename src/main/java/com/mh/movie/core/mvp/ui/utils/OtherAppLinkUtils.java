/*
 * Checks through the PackageManager that some activity handles a VIEW intent for the URL, and
 * starts it only then, through the given activity when there is one.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens links of other apps (Weibo, QQ group, ...) or web pages in the app that handles them. */
public class OtherAppLinkUtils {
    /** Whether an installed app can open url. */
    public static boolean canOpenURL(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void openURL(Context context, Activity activity, String url) {
        if (!canOpenURL(context, url)) {
            T.showShort(context, "无法打开链接");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK because there is
            // no current task to join. A null context never reaches here, because canOpenURL
            // returns false for it first.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
