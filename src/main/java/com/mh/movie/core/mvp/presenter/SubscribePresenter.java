/*
 * Holds only injected dependencies and releases them on destroy, with no requests of its own.
 * Unlike the other presenters here, which extend MHBasePresenter, it extends BasePresenter
 * directly.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.SubscribeContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SubscribePresenter extends BasePresenter<SubscribeContract.SubscribeModel, SubscribeContract.SubscribeView> {

    @Inject
    public SubscribePresenter(SubscribeContract.SubscribeModel model, SubscribeContract.SubscribeView view) {
        super(model, view);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * References are cleared only after super.onDestroy() has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
