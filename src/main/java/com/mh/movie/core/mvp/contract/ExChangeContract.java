/*
 * The ExChange model loads the exchange center and the user info and performs an exchange by id,
 * all as String observables. The view shows the parsed ExchangeCenterResponse and UserInfoResponse
 * and the exchange result with its tips, plus errors split into server messages and thrown network
 * errors, each flagged by whether it arose while loading the page.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the ExChange screen: what its presenter asks of the view and of the model.
 */
public interface ExChangeContract {
    interface ExChangeView extends IView {
        void exitPage();
        void showErrorMessage(boolean isPageLoad, String errorMsg);
        void showExchangeCenter(ExchangeCenterResponse response);
        void showExchangeResult(boolean isSuccessed, String tips);
        void showNetworkError(boolean isPageLoad, Throwable throwable);
        void showUserInfo(UserInfoResponse userInfoResponse);
    }

    interface ExChangeModel extends IModel {
        Observable<String> exchange(int id);
        Observable<String> getExchangeCenter();
        Observable<String> getUserInfo();
    }
}
