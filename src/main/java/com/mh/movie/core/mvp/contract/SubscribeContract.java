/*
 * Declares an empty view and model pair for the subscribe screen; both carry only the IView and
 * IModel members.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the Subscribe screen: what its presenter asks of the view and of the model.
 */
public interface SubscribeContract {
    interface SubscribeView extends IView {
    }

    interface SubscribeModel extends IModel {
    }
}
