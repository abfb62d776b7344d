/*
 * Connects the rule screen's model and view with the injected framework services and defines no
 * requests. It extends the framework BasePresenter directly. onDestroy clears the injected
 * references after the base teardown.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.RuleContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RulePresenter extends BasePresenter<RuleContract.RuleModel, RuleContract.RuleContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RulePresenter(RuleContract.RuleModel model, RuleContract.RuleContractView view) {
        super(model, view);
    }


    /**
     * The base teardown runs first; the four injected fields are cleared afterwards.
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
