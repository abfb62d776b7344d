/*
 * Declares an empty view and model pair for the system message screen, inheriting only what IView
 * and IModel define.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the SystemMessage screen: what its presenter asks of the view and of the model.
 */
public interface SystemMessageContract {
    interface SystemMessageView extends IView {
    }

    interface Model extends IModel {
    }
}
