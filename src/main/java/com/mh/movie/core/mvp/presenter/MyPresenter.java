/*
 * Handles two actions of the user's profile screen: fetching the exchange-center balance and
 * applying to become a partner. Both work with the user info held by AppConfig. requestMoney
 * writes the returned money into it before showing the amount. applyPartner sends the stored user
 * id to the model and, on success, sets the pro mark before opening the partner page. Each call
 * forwards the caller's showLoading flag to loadingTransformer.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.MyContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyPresenter extends MHBasePresenter<MyContract.MyModel, MyContract.MyView>  {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MyPresenter(MyContract.MyModel model, MyContract.MyView rootView) {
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

    public void requestMoney(boolean showLoading) {
        mModel.getExchangeCenter()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(errorHandler, new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ExchangeCenterResponse data) {
                        // The stored user info is updated first, so later reads of AppConfig match
                        // the amount the view is about to display.
                        AppConfig.getUserInfo().setMoney(data.getMoney());
                        mRootView.showMoney(data.getMoney());
                    }
                });
    }

    public void applyPartner(boolean showLoading) {
        // The user id is read from AppConfig when the request is built, so user info must already
        // be stored before this is called.
        mModel.markPro(AppConfig.getUserInfo().getUserId())
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<Object>(errorHandler, new TypeToken<BaseResponse<Object>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        AppConfig.getUserInfo().setProMark(true);
                        mRootView.openPartnerPage();
                    }
            });
    }
}
