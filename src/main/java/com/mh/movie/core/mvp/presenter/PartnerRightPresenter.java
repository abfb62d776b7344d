/*
 * Fetches partner-rights data for one user type and passes it to the view's showRules. Dagger
 * builds the presenter: the model and view come through the constructor, and four framework
 * services come through field injection. loadTaxRate pipes the model's observable through the
 * inherited loading transformer into a ResponseSubscriber. onDestroy drops the injected services
 * once the base teardown has run.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.PartnerRightContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.TaxRateResponse;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class PartnerRightPresenter
        extends MHBasePresenter<PartnerRightContract.PartnerRightModel, PartnerRightContract.PartnerRightView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PartnerRightPresenter(PartnerRightContract.PartnerRightModel model, PartnerRightContract.PartnerRightView view) {
        super(model, view);
    }


    /**
     * The base teardown runs first. The injected services are then nulled, so the destroyed
     * presenter no longer holds the Application or the framework helpers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadTaxRate(int userType) {
        // Passes false as the loading flag. The anonymous TypeToken subclass keeps the full
        // BaseResponse<TaxRateResponse> type at runtime, which a class literal would lose to
        // erasure, so the subscriber can parse the response envelope.
        mModel.getPartnerRights(userType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<TaxRateResponse>(errorHandler, new TypeToken<BaseResponse<TaxRateResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(TaxRateResponse response) {
                        mRootView.showRules(response);
                    }
                });
    }

}
