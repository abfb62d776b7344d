/*
 * Hands a screen's ShareCallback to the ShareManager singleton, replacing the callback it held;
 * later WeChat, copy-link and failure reports go there.
 */
package com.mh.movie.core.share;

import android.content.Context;

/** Lets a screen receive the outcome of WeChat shares it starts. */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void setListener(ShareCallback listener) {
        ShareManager.getInstance().initWxShare(listener);
    }
}
