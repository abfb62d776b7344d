/*
 * Declares the VIP contract. The model reads exchange center, tabs, VIP info, plans, price and
 * order, and performs purchase and redeem, all as raw Strings. The view, named View2, receives
 * typed exchange center and tab data plus purchase and operation results.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.TabResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Vip screen: what its presenter asks of the view and of the model.
 */
public interface VipContract {
    interface View2 extends IView {
        void handleVipResult(int type);
        /**
         * Purchase outcome arrives as a boolean with a message, while onVipOperationFailed carries
         * the int type of the failed operation.
         */
        void onPurchaseResult(boolean isSuccess, String message);
        void onVipOperationFailed(int type, String message);
        void setExchangeCenter(ExchangeCenterResponse exchangeCenter);
        void setTabs(List<TabResponse> tabs);
        /**
         * Both error callbacks pass hideState; one takes a Throwable and the other a text.
         */
        void showLoadError(boolean hideState, Throwable throwable);
        void showNetworkError(boolean hideState, String message);
    }

    interface Model extends IModel {
        Observable<String> getExchangeCenter();
        Observable<String> getTabs(int tabType);
        Observable<String> getVipInfo();
        /**
         * getVipOrder and getVipPrice both key on planId, whereas purchase and redeem take a
         * commodityId.
         */
        Observable<String> getVipOrder(int planId);
        Observable<String> getVipPlans(int channel);
        Observable<String> getVipPrice(int planId);
        Observable<String> purchase(int commodityId);
        Observable<String> redeem(int commodityId);
    }
}
