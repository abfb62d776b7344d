/*
 * Declares the gender-setting contract, in which setGender sends a String identity and replies as
 * a raw String. The view hears only of success.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the SetGender screen: what its presenter asks of the view and of the model.
 */
public interface SetGenderContract {
    interface SetGenderView extends IView {
        void onSaveSuccess();
    }

    interface SetGenderModel extends IModel {
        Observable<String> setGender(String identity);
    }
}
