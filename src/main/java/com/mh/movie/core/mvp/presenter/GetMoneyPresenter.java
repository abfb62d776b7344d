/*
 * Fetches the bank card bound to the current user and passes it to the view. The user id comes
 * from AppConfig.getUserInfo(), so a user must already be stored there. Only success is overridden
 * here, so failures go to ResponseSubscriber's own handling.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.GetMoneyContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.GetBindCardResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class GetMoneyPresenter extends
        MHBasePresenter<GetMoneyContract.GetMoneyModel, GetMoneyContract.GetMoneyView> {
    /**
     * Dagger sets these fields after construction, and onDestroy clears them again.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public GetMoneyPresenter(GetMoneyContract.GetMoneyModel model, GetMoneyContract.GetMoneyView rootView) {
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

    public void requestBindCard(boolean showLoading){
        // getUserInfo() is dereferenced immediately, so calling this with no saved user throws
        // before any request is built.
        mModel.getBindCard(AppConfig.getUserInfo().getUserId()).compose(loadingTransformer(application,mRootView,showLoading))
        .subscribe(new ResponseSubscriber<GetBindCardResponse>(errorHandler, new TypeToken<BaseResponse<GetBindCardResponse>>(){}.getType()) {
            @Override
            public void onSuccess(GetBindCardResponse data) {
                mRootView.showBindCard(data);
            }
        });
    }
}
