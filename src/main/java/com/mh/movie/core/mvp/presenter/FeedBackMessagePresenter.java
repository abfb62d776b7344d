/*
 * Presenter for the feedback-message screen that only holds framework objects. It extends
 * BasePresenter directly, so it has no access to MHBasePresenter's loading transformer, and it
 * makes no requests of its own.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.FeedBackMessageContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FeedBackMessagePresenter extends BasePresenter<FeedBackMessageContract.FeedBackMessageModel, FeedBackMessageContract.FeedBackMessageView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FeedBackMessagePresenter(FeedBackMessageContract.FeedBackMessageModel model, FeedBackMessageContract.FeedBackMessageView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base teardown has run, so the presenter keeps
        // none of them once it is destroyed.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
