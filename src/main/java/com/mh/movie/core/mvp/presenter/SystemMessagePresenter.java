/*
 * Binds a SystemMessageContract model and view through BasePresenter and holds four injected
 * collaborators that no method here reads; releasing them in onDestroy is its only behaviour.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.SystemMessageContract;
import com.mh.movie.core.mvp.contract.SystemMessageContract.SystemMessageView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.Model, SystemMessageView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SystemMessagePresenter(SystemMessageContract.Model model, SystemMessageView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first, while these fields are still set, and only afterwards are the
        // injected references dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
