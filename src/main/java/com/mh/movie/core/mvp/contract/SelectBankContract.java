/*
 * Declares the bank-picker contract: getBankList takes no argument and replies as a raw String,
 * and the view shows a typed BankResponse list.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.BankResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the SelectBank screen: what its presenter asks of the view and of the model.
 */
public interface SelectBankContract {
    interface SelectBankView extends IView {
        void showBankList(List<BankResponse> list);
    }

    interface SelectBankModel extends IModel {
        Observable<String> getBankList();
    }
}
