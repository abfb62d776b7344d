/*
 * Displays a web page in a WebView inside a dialog with a close icon. The constructor stores the
 * URL, and onCreate inflates dialog_notice, configures and loads the WebView, then wires the close
 * icon. Links to http or https addresses that the page opens are not followed inside the dialog:
 * they go to UIUtils.openWeb with an extra query parameter, and the dialog closes.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.UIUtils;

import java.util.Date;

public class NoticeDialog extends Dialog {

    private WebView webView;
    private String url;
    private ImageView closeView;

    public NoticeDialog(@NonNull Context context, String url) {
        super(context, R.style.Dialog_FS);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        initWebView();
        // initWebView must run first because it is what assigns closeView; swapping these two
        // calls would dereference a null field.
        setCloseListener();
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void setCloseListener() {
        closeView.setOnClickListener(v -> NoticeDialog.this.dismiss());
    }

    private void initWebView() {
        webView = findViewById(R.id.webview);
        closeView = findViewById(R.id.iv_notice_close);
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 支持本地缓存，离线加载
        webSettings.setDomStorageEnabled(true);

        // 允许控制自身的文件访问
        webSettings.setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Appends the current time in milliseconds as a time parameter, so each opening requests a
        // different URL, as in page.html?time= followed by that number.
        webView.loadUrl(url + "?time=" + (new Date()).getTime());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReLoad) {
                super.doUpdateVisitedHistory(view, url, isReLoad);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled rather than continued, so such a
                // page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //访问页面有新的跳转，不会打开系统浏览器响应
                if (url.startsWith("http")) {
                    // The separator depends on whether a query is already present: page.html
                    // becomes page.html?a=<id>, while page.html?x=1 becomes page.html?x=1&a=<id>.
                    String newUrl = url + (url.contains("?") ? "&" : "?");
                    newUrl += "a=" + RHelp.getPackageId();
                    UIUtils.openWeb(newUrl, 1, true, -1);
                    NoticeDialog.this.dismiss();
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true tells the WebView this navigation was handled, so it does not
                // load the link itself.
                return true;
            }
        });
    }

}
