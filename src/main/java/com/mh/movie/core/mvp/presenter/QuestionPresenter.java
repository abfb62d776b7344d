/*
 * Submits a QuestionRequest through the question model and shows the server's String reply on the
 * view. The request passes true as the loading flag to the inherited transformer. Success goes
 * through a local onSubmitted helper. Failures fall back to ResponseSubscriber's inherited
 * handling, because neither onFailure nor onError is overridden.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.QuestionContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class QuestionPresenter extends MHBasePresenter<QuestionContract.QuestionModel, QuestionContract.QuestionContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public QuestionPresenter(QuestionContract.QuestionModel model, QuestionContract.QuestionContractView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The request object is passed to the model unchanged, with no validation here. The server's
     * String payload is what reaches showResult.
     */
    public void submitQuestion(QuestionRequest request) {
        mModel.submitQuestion(request)
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>(){}.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        onSubmitted(data);
                    }

                    // onSubmitted is declared only on the anonymous subscriber and is called from
                    // onSuccess, so nothing outside this chain can reach it.
                    public void onSubmitted(String data) {
                        mRootView.showResult(data);
                    }
                });
    }




}
