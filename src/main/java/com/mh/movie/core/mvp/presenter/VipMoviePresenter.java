/*
 * Binds a VipMovieContract model and View2 through BasePresenter and keeps four injected
 * collaborators that no method here reads; releasing them in onDestroy is its only behaviour.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.VipMovieContract;
import com.mh.movie.core.mvp.contract.VipMovieContract.View2;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class VipMoviePresenter extends BasePresenter<VipMovieContract.Model, View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public VipMoviePresenter(VipMovieContract.Model model, View2 view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs while these fields are still set; only then are the injected references
        // dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
