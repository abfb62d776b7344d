/*
 * Loads the partner home data and adds a partner record through the model, forwarding each success
 * to the view. loadProHome always shows loading, while addPartner takes the flag from its caller.
 * Neither method keeps state between calls, so they can be called repeatedly or in any order.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.PartnerContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.entity.response.ProHomeResponse;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PartnerPresenter extends MHBasePresenter<PartnerContract.PartnerModel, PartnerContract.PartnerView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PartnerPresenter(PartnerContract.PartnerModel model, PartnerContract.PartnerView rootView) {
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

    /**
     * value is passed to getPartnerInfo untouched, and the response reaches showHomeData only on
     * success.
     */
    public void loadProHome(int value){
        mModel.getPartnerInfo(value)
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<ProHomeResponse>(errorHandler, new TypeToken<BaseResponse<ProHomeResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ProHomeResponse data) {
                        mRootView.showHomeData(data);
                    }
                });
    }

    public void addPartner(AddProRequest record, boolean showLoading){
        // The record is sent as given, with no checks in this method.
        mModel.addPartner(record)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<Object>(errorHandler, new TypeToken<BaseResponse<Object>>() {
                }.getType()) {
                    // The body is parsed as a plain Object and ignored; only success matters,
                    // after which the view's onProItemClick is called.
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onProItemClick();
                    }
                });
    }
}
