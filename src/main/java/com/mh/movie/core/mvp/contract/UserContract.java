/*
 * Declares the user list contract, the only one here whose model returns typed data, an Observable
 * of List<User>, instead of a raw String. The view exposes its Activity and shows or hides a
 * load-more state.
 */
package com.mh.movie.core.mvp.contract;

import android.app.Activity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.User;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the User screen: what its presenter asks of the view and of the model.
 */
public interface UserContract {
    interface UserView extends IView {
        Activity getActivity();
        void hideLoadMore();
        void showLoadMore();
    }

    interface Model extends IModel {
        /**
         * lastIdQueried marks where the next page starts, and update is passed alongside it.
         */
        Observable<List<User>> getUserList(int lastIdQueried, boolean update);
    }
}
