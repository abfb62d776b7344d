/*
 * onCreate turns on JavaScript and DOM storage, builds the address and closes the screen at once
 * if there is none. onBackPressed walks the page history before leaving. onDestroy stops and
 * destroys the WebView and clears the field, so later calls skip it.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.io.Serializable;
import java.util.Map;

/**
 * Shows the web page given in the "webview_url" extra; the "parameterMap" extra (a map of
 * strings) is added to it as query parameters. Links open in the same view, back goes back in
 * the page history first, and the page title shows in the top bar, whose back icon acts as back.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "webview_url";
    public static final String EXTRA_PARAMETERS = "parameterMap";

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        Topbar topbar = findViewById(R.id.topbar);
        UIUtils.initTopbar(this, topbar, false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the top bar keeps its previous text until the page
                // reports one.
                if (!TextUtils.isEmpty(title)) topbar.setTitle(title);
            }
        });
        // getSerializableExtra returns the map as it was put into the intent; anything other than
        // a Map is ignored by buildUrl.
        String url = buildUrl(getIntent().getStringExtra(EXTRA_URL), getIntent().getSerializableExtra(EXTRA_PARAMETERS));
        // A missing URL closes the screen before anything is loaded.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** The address with each map entry appended as a query parameter. */
    static String buildUrl(String url, Serializable parameters) {
        // A null or empty url, a non-map, or an empty map returns url unchanged. Example:
        // "page?x=1" with {k=v} becomes "page?x=1&k=v".
        if (TextUtils.isEmpty(url) || !(parameters instanceof Map) || ((Map<?, ?>) parameters).isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) parameters).entrySet()) {
            // Keys and values go through String.valueOf, so a null value is appended as "null".
            // Uri.Builder encodes them.
            builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and the field is cleared so onBackPressed after
            // teardown falls through to the default.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
