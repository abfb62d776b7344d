/*
 * CommentMessage's view adds only onRetry to IView, and its model declares nothing beyond IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the CommentMessage screen: what its presenter asks of the view and of the model.
 */
public interface CommentMessageContract {
    interface CommentMessageContractView extends IView {
        void onRetry();
    }

    interface CommentMessageModel extends IModel {
    }
}
