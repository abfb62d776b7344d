/*
 * Keeps the injected error handler, Application, ImageLoader and AppManager for its view and
 * releases them on destroy. It issues no requests and extends BasePresenter, not MHBasePresenter.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.ConCurrentContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ConCurrentPresenter extends BasePresenter<ConCurrentContract.ConCurrentModel, ConCurrentContract.ConCurrentContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ConCurrentPresenter(ConCurrentContract.ConCurrentModel model, ConCurrentContract.ConCurrentContractView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        // The base teardown runs before the four references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
