/*
 * Declares an empty view and model pair for the feedback-message screen, so both carry only what
 * IView and IModel themselves define.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the FeedBackMessage screen: what its presenter asks of the view and of the model.
 */
public interface FeedBackMessageContract {
    interface FeedBackMessageView extends IView {
    }

    interface FeedBackMessageModel extends IModel {
    }
}
