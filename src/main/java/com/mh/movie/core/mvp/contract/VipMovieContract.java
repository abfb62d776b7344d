/*
 * Declares an empty view and model pair for the VIP movie screen, adding nothing to IView or
 * IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the VipMovie screen: what its presenter asks of the view and of the model.
 */
public interface VipMovieContract {
    interface View2 extends IView {
    }

    interface Model extends IModel {
    }
}
