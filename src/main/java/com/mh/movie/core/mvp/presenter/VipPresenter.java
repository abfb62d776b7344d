/*
 * Serves a View2 screen that purchases and redeems commodities and loads tab lists and the
 * exchange center. Each request goes through MHBasePresenter's loadingTransformer and a
 * ResponseSubscriber given a Gson TypeToken. purchase and redeemCommodity use the raw BaseResponse
 * type and never read the payload. Loading the exchange center also copies the returned money into
 * AppConfig's user info. A successful redemption starts that load again, so the exchange data and
 * the stored money are both refreshed from the server.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.VipContract;
import com.mh.movie.core.mvp.contract.VipContract.View2;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.TabResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.AppConfig;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class VipPresenter extends MHBasePresenter<VipContract.Model, View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public VipPresenter(VipContract.Model model, View2 view) {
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
     * 购买
     */
    public void purchase(int commodityId) {
        // purchase is the only request in this class that passes true as the display flag to
        // loadingTransformer.
        mModel.purchase(commodityId)
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<Object>(errorHandler, new TypeToken<BaseResponse>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object resp) {
                        // The response body is not read; the commodityId from the enclosing call
                        // is all the view receives.
                        VipPresenter.this.mRootView.handleVipResult(commodityId);
                    }

                    // None of the overrides in purchase calls super, so ResponseSubscriber's own
                    // failure and error handling is bypassed here, as it is in loadExchangeCenter.
                    @Override
                    public void onFailure(String errorMessage) {
                        VipPresenter.this.mRootView.onVipOperationFailed(commodityId, errorMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        VipPresenter.this.mRootView.showLoadError(true, t);
                    }
                });
    }

    /**
     * tabType is sent unchanged; failures and errors first run the base handling, then report to
     * the view with true as the first argument.
     */
    public void loadTabs(int tabType) {
        mModel.getTabs(tabType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<TabResponse>>(errorHandler,
                        new TypeToken<BaseResponse<List<TabResponse>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<TabResponse> resp) {
                        VipPresenter.this.mRootView.setTabs(resp);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        VipPresenter.this.mRootView.showNetworkError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VipPresenter.this.mRootView.showLoadError(true, t);
                    }
                });
    }

    public void loadExchangeCenter() {
        mModel.getExchangeCenter()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(errorHandler,
                        new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(ExchangeCenterResponse resp) {
                        VipPresenter.this.mRootView.setExchangeCenter(resp);
                        // The view is updated before the money is copied, so anything
                        // setExchangeCenter reads from AppConfig's user info still holds the
                        // previous value.
                        AppConfig.getUserInfo().setMoney(resp.getMoney());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        VipPresenter.this.mRootView.showNetworkError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        VipPresenter.this.mRootView.showLoadError(true, t);
                    }
                });
    }

    /**
     * No balance arithmetic happens here; the balance is refreshed by reloading the exchange
     * center once the server confirms the redemption.
     */
    public void redeemCommodity(int commodityId, int money) {
        mModel.redeem(commodityId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Object>(errorHandler, new TypeToken<BaseResponse>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object resp) {
                        // Starts a fresh exchange-center load, whose own success replaces the
                        // view's exchange data and the stored money; the view is then told the
                        // result with the fixed text "success".
                        loadExchangeCenter();
                        VipPresenter.this.mRootView.onPurchaseResult(true, "success");
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        VipPresenter.this.mRootView.showNetworkError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VipPresenter.this.mRootView.showLoadError(true, t);
                    }
                });
    }
}
