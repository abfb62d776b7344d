/*
 * Submits the cash account update and closes the screen on success. submitCash sends an
 * UpdateCashRequest through the model, composes it with loadingTransformer with the loading flag
 * false, and reads the reply as BaseResponse<Object>, since no field of the body is read. Only
 * onSuccess is overridden, so failures fall to ResponseSubscriber's default handling.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.BankBindContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.UpdateCashRequest;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BankBindPresenter extends MHBasePresenter<BankBindContract.BankBindApi, BankBindContract.BankBindView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public BankBindPresenter(BankBindContract.BankBindApi model, BankBindContract.BankBindView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void submitCash(UpdateCashRequest request) {
        mModel.submitCash(request).compose(loadingTransformer(application, mRootView,
                false)).subscribe(new ResponseSubscriber<Object>(errorHandler, new
                com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {}.getType()) {
            @Override
            public void onSuccess(Object o) {
                // goBack runs only after a successful reply, so a failed submit never calls it.
                mRootView.goBack();
            }
        });
    }
}
