/*
 * Declares the withdrawal contract: the model fetches the bound card for a long userId and submits
 * a long fee, both replying as raw Strings. The view only ever receives an already typed
 * GetBindCardResponse.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.GetBindCardResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the GetMoney screen: what its presenter asks of the view and of the model.
 */
public interface GetMoneyContract {
    interface GetMoneyView extends IView {
        void showBindCard(GetBindCardResponse bindCard);
    }

    interface GetMoneyModel extends IModel {
        Observable<String> getBindCard(long userId);
        Observable<String> getMoney(long fee);
    }
}
