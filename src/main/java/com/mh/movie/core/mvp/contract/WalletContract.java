/*
 * Declares the wallet contract: the model's only call, getWalletRecords, takes a page number and a
 * size and returns a raw String. The view receives typed WalletResponse data and is told of errors
 * and of a successful withdrawal.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.WalletResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the Wallet screen: what its presenter asks of the view and of the model.
 */
public interface WalletContract {
    interface WalletView extends IView {
        /**
         * Both this and setWalletInfo take a WalletResponse, one to extend the records and the
         * other to set the wallet as a whole.
         */
        void appendMoneyRecords(WalletResponse moneyRecords);
        /**
         * Errors come as a text or a Throwable, both with hideState.
         */
        void onLoadError(boolean hideState, String message);
        void onLoadThrowable(boolean hideState, Throwable throwable);
        void onWithdrawSuccess();
        void setWalletInfo(WalletResponse walletInfo);
    }

    interface WalletApi extends IModel {
        Observable<String> getWalletRecords(int pageNo, int pageSize);
    }
}
