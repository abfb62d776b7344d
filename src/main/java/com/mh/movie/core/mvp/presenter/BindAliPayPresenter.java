/*
 * Binds an Alipay account. bindAliPay sends the BindAliPayRequest through the model, composes the
 * Observable with loadingTransformer, and subscribes a ResponseSubscriber typed
 * BaseResponse<Object>, since the reply body is not read. Only success is handled here, by telling
 * the view onBindSuccess; other outcomes go to ResponseSubscriber's own handling. The injected
 * helpers are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.BindAliPayContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.BindAliPayRequest;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BindAliPayPresenter extends MHBasePresenter<BindAliPayContract.BindAliPayApi, BindAliPayContract.BindAliPayView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public BindAliPayPresenter(BindAliPayContract.BindAliPayApi model, BindAliPayContract.BindAliPayView rootView) {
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


    public void bindAliPay(BindAliPayRequest request, boolean isShowLoading) {
        // AllPresenter and BankBindPresenter pass a fixed false here, but this call takes the
        // value from the caller's isShowLoading, so each caller chooses it.
        mModel.bindAliPay(request).compose(loadingTransformer(application, mRootView, isShowLoading)).subscribe(new
                ResponseSubscriber<Object>(errorHandler, new
                com.google.gson.reflect.TypeToken<BaseResponse<Object>>(){}.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.onBindSuccess();
            }
        });
    }
}
