/*
 * Pairs an IView and an IModel for the Account screen, neither declaring methods of its own.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the Account screen: what its presenter asks of the view and of the model.
 */
public interface AccountContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
