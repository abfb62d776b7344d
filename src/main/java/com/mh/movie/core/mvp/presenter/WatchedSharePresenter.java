/*
 * Presenter for the watched-share view that holds only injected helpers and makes no requests of
 * its own. Its only behaviour is releasing those helpers when it is destroyed.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.WatchedShareContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WatchedSharePresenter extends MHBasePresenter<WatchedShareContract.WatchedShareApi, WatchedShareContract.ShareView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public WatchedSharePresenter(WatchedShareContract.WatchedShareApi model, WatchedShareContract.ShareView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the injected fields are set to null.
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }


}
