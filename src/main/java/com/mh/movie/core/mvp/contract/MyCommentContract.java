/*
 * Declares an empty view and model pair for the my-comments screen, adding nothing to IView or
 * IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the MyComment screen: what its presenter asks of the view and of the model.
 */
public interface MyCommentContract {
    interface MyCommentView extends IView {
    }

    interface MyCommentModel extends IModel {
    }
}
