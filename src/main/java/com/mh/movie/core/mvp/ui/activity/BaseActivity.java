/*
 * Adds two things to every screen: a context field for subclasses and a loading dialog the
 * activity owns. The dialog is built on this activity, so it must only be used while the activity
 * is alive. onDestroy closes and drops the dialog before the framework's own teardown runs.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.ui.widget.dialog.LoadingDialog;

/**
 * The app's screen base over the framework's: mContext is this screen (set before the framework
 * runs initView/initData), and a loading dialog is shared by the screen (made on first use,
 * dismissed by hideLoading and when the screen goes away).
 */
public abstract class BaseActivity<P extends BasePresenter> extends com.jess.arms.base.BaseActivity<P> {
    protected Context mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    public LoadingDialog getLoadingDialog() {
        // Created on first request and reused after that; hideLoading before any request does
        // nothing.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        return loadingDialog;
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Clearing the field means a later getLoadingDialog builds a new dialog instead of reusing
        // one tied to the destroyed window.
        loadingDialog = null;
        super.onDestroy();
    }
}
