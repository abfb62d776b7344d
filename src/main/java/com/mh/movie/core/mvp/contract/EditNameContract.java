/*
 * EditName's model sends a new name and returns a String observable; the view hears
 * onModifySuccess and offers onRetry.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the EditName screen: what its presenter asks of the view and of the model.
 */
public interface EditNameContract {
    interface EditNameContractView extends IView {
        void onModifySuccess();
        void onRetry();
    }

    interface EditNameModel extends IModel {
        Observable<String> updateName(String name);
    }
}
