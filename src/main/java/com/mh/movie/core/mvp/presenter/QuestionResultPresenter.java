/*
 * Holds the injected model, view and framework services for the question-result screen but issues
 * no requests. It extends the framework BasePresenter directly, so the loadingTransformer helper
 * used by the other presenters is not part of it. onDestroy nulls the injected fields after the
 * base teardown.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.QuestionResultContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class QuestionResultPresenter extends BasePresenter<QuestionResultContract.QuestionResultModel, QuestionResultContract.QuestionResultContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public QuestionResultPresenter(QuestionResultContract.QuestionResultModel model, QuestionResultContract.QuestionResultContractView view) {
        super(model, view);
    }


    /**
     * The base teardown runs before the four injected references are cleared.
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
