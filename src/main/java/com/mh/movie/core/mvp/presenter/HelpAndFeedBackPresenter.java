/*
 * Presenter for the help-and-feedback screen that makes no requests. It extends BasePresenter
 * directly and only keeps the injected error handler, application, image loader and app manager
 * until it is destroyed.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.HelpAndFeedBackContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HelpAndFeedBackPresenter extends BasePresenter<HelpAndFeedBackContract.HelpAndFeedBackModel, HelpAndFeedBackContract.HelpAndFeedBackView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    public HelpAndFeedBackPresenter(HelpAndFeedBackContract.HelpAndFeedBackModel model, HelpAndFeedBackContract.HelpAndFeedBackView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the presenter holds no reference to these objects
        // once the screen is gone.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
