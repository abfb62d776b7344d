package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.vipmovie.VipMovieContract;
import com.mh.movie.core.mvp.contract.vipmovie.VipMovieView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only injected dependencies and adds nothing but the cleanup in b().
 */
public class VipMoviePresenter extends BasePresenter<VipMovieContract, VipMovieView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.c imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public VipMoviePresenter(VipMovieContract model, VipMovieView view) {
        super(model, view);
    }

    @Override
    public void b() {
        // super.b() runs while these fields are still set; only then are the injected references
        // dropped.
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
