/*
 * Opens WebViewActivity for a URL, turning a relative address into an absolute one with a stored
 * domain and passing an optional parameter map along as an extra.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.c.d;
import com.mh.movie.core.mvp.ui.activity.WebViewActivity;

import java.util.HashMap;

public class WebViewUtils {

    /**
     * 打开网页；相对地址会拼接已保存的域名
     */
    public static void startWebViewActivity(Context mContext, String url, HashMap<String, String> parameterMap) {
        if(TextUtils.isEmpty(url))
            return;
        // This makes the parameterMap extra non-null on every launch.
        if(parameterMap == null)
            parameterMap = new HashMap<>();
        // A URL without an http or https scheme is appended to the domain that d.a returns for
        // DOMAIN_AVAILABLE_URL, with no separator added. With no domain, the activity still
        // starts, but with an empty URL.
        if (!url.contains("http:/") && !url.contains("https://")) {
            String domain = d.a(mContext, "DOMAIN_AVAILABLE_URL");
            if (!TextUtils.isEmpty(domain))
                url = domain + url;
            else
                url = "";
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("parameterMap", parameterMap);

        mContext.startActivity(intent);
    }

    public static void startWebViewActivity(Context mContext, String url) {
        startWebViewActivity(mContext, url, null);
    }
}
