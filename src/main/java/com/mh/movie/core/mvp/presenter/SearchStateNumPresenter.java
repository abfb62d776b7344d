/*
 * Holds injected framework services for the search-state-number screen and clears them in
 * onDestroy after the base teardown. It declares no constructor or requests.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.SearchStateNumContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The type arguments are SearchStateNumContract and Object. With no constructor declared, Java
 * supplies the implicit no-argument one.
 */
public class SearchStateNumPresenter extends BasePresenter<SearchStateNumContract, Object> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


}
