/*
 * The BindBank model binds a card from a BindBankRequest and queries a card number, each returning
 * a String observable; the view is given the chosen channel type and bank code through
 * onBankSelected.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.BindBankRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the BindBank screen: what its presenter asks of the view and of the model.
 */
public interface BindBankContract {
    interface BindBankView extends IView {
        void onBankSelected(String channelType, String bankCode);
    }

    interface BindBankApi extends IModel {
        Observable<String> bindBank(BindBankRequest request);
        Observable<String> queryBankCard(String card);
    }
}
