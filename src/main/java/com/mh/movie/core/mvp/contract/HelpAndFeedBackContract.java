/*
 * Declares an empty view and model pair for the help-and-feedback screen; neither adds any method
 * to IView or IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the HelpAndFeedBack screen: what its presenter asks of the view and of the model.
 */
public interface HelpAndFeedBackContract {
    interface HelpAndFeedBackView extends IView {
    }

    interface HelpAndFeedBackModel extends IModel {
    }
}
