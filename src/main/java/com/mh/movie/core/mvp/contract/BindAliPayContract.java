/*
 * The BindAliPay model sends a BindAliPayRequest and emits the reply as a String; the view has one
 * callback, onBindSuccess, for a successful bind.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.BindAliPayRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the BindAliPay screen: what its presenter asks of the view and of the model.
 */
public interface BindAliPayContract {
    interface BindAliPayView extends IView {
        void onBindSuccess();
    }

    interface BindAliPayApi extends IModel {
        Observable<String> bindAliPay(BindAliPayRequest request);
    }
}
