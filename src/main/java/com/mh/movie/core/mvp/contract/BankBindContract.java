/*
 * The BankBind model submits an UpdateCashRequest and answers with a String observable; the view
 * exposes only goBack.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.UpdateCashRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the BankBind screen: what its presenter asks of the view and of the model.
 */
public interface BankBindContract {
    interface BankBindView extends IView {
        void goBack();
    }

    interface BankBindApi extends IModel {
        Observable<String> submitCash(UpdateCashRequest request);
    }
}
