/*
 * Sends a code to a phone number and reports success to the view. sendCode passes the phone to the
 * model, composes the Observable with loadingTransformer and the flag false, and subscribes a
 * ResponseSubscriber typed BaseResponse<Object>, since the body is not read. Only success is
 * handled here, by onLoginSuccess; errors take ResponseSubscriber's default handling.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.CaptureContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CapturePresenter extends MHBasePresenter<CaptureContract.CaptureApi, CaptureContract
        .CaptureView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public CapturePresenter(CaptureContract.CaptureApi model, CaptureContract.CaptureView rootView) {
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

    public void sendCode(String phone) {
        mModel.sendCode(phone).compose(loadingTransformer(application, mRootView, false)).subscribe(new ResponseSubscriber<Object>
                (errorHandler,
                        new com.google.gson.reflect.TypeToken<BaseResponse<Object>>() {
                        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                // The view's login success callback fires as soon as the code request succeeds;
                // this presenter adds no separate verification step.
                mRootView.onLoginSuccess();
            }
        });
    }
}
