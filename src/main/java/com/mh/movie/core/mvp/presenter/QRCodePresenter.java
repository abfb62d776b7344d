/*
 * Requests an Integer from the QR-code model and hands it to the view's onSaveReward. This is the
 * one request here that passes true as the loading flag. A server-side failure message goes
 * straight to the view's showMessage. onDestroy nulls the injected services after the base
 * teardown.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.QRCodeContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class QRCodePresenter extends MHBasePresenter<QRCodeContract.QRCodeModel, QRCodeContract.QRCodeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public QRCodePresenter(QRCodeContract.QRCodeModel model, QRCodeContract.QRCodeView view) {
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

    public void loadQRCode() {
        // true is passed to loadingTransformer, unlike the false used by the list-loading
        // presenters.
        mModel.getQRCode()
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>(){}.getType() ) {
                    @Override
                    public void onSuccess(Integer count) {
                        mRootView.onSaveReward(count);
                    }

                    // super is not called, so this override replaces the inherited failure
                    // handling and only shows the message. onError is not overridden and keeps the
                    // inherited behavior.
                    @Override
                    public void onFailure(String msg) {
                        mRootView.showMessage(msg);
                    }
                });
    }

}
