package com.mh.movie.core.mvp.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMallWebViewComponent;
import com.mh.movie.core.di.module.MallWebViewModule;
import com.mh.movie.core.mvp.contract.MallWebViewContract;
import com.mh.movie.core.mvp.presenter.MallWebViewPresenter;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.wang.avi.AVLoadingIndicatorView;

import org.simple.eventbus.Subscriber;

public class MallWebViewActivity extends BaseActivity<MallWebViewPresenter> implements MallWebViewContract.MallWebViewView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pb_webview)
    ProgressBar pbWebview;
    @BindView(R.id.sv_state)
    StateView svState;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.loading)
    FrameLayout loadingView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMallWebViewComponent
                .builder()
                .appComponent(appComponent)
                .mallWebViewModule(new MallWebViewModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mall_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        avi.a();
        initWebView();
        mPresenter.requestUrl("", true);
    }

    public void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //打开web本地文件
        webSettings.setAllowFileAccess(true);
        //加载网页缓存
        webview.getSettings().setAppCacheEnabled(true);
        //视频播放
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置webViewClient
        webview.setWebViewClient(new WebViewClient());
        //设置chromeClient
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                topbar.setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebview.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                pbWebview.setProgress(newProgress);
                if (newProgress == 100) {
                    loadingView.setVisibility(View.GONE);
                    pbWebview.setVisibility(View.GONE);
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with an invalid certificate are not loaded
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        svState.setBindView(llContent);
    }


    /**
     * 没有网络
     */
    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String msg) {
        svState.setState(1);
    }

    /**
     * 通知有网
     */
    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        svState.setState(3);
        mPresenter.requestUrl("", true);
    }

    /**
     * 通知有网
     */
    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        svState.setState(3);
        mPresenter.requestUrl("", true);
    }

    @Override
    public void onRequestFailed(boolean needCallBack, String msg) {
        if (needCallBack) {
            svState.setState(1);
        }
    }

    @Override
    public void onRequestError(boolean needCallBack, Throwable e) {
        if (needCallBack) {
            svState.setState(1);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showPage(String url) {
        if (DeviceUtils.d(this))
            webview.loadUrl(url);
        else
            T.showShort(this, "没有网络");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
