/*
 * Declares the profile tab's contract. Four model calls reply as raw Strings: getMyDetail takes a
 * long timeStame, and markPro takes a long userId. The view shows the balance as a plain int and
 * can open the partner page.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the My screen: what its presenter asks of the view and of the model.
 */
public interface MyContract {
    interface MyView extends IView {
        void openPartnerPage();
        void showMoney(int money);
    }

    interface MyModel extends IModel {
        Observable<String> getExchangeCenter();
        Observable<String> getMyDetail(long timeStame);
        Observable<String> getUserInfo();
        Observable<String> markPro(long userId);
    }
}
