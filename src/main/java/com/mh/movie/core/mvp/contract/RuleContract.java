/*
 * Declares an empty view and model pair for the rules screen, adding nothing to IView or IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the Rule screen: what its presenter asks of the view and of the model.
 */
public interface RuleContract {
    interface RuleContractView extends IView {
    }

    interface RuleModel extends IModel {
    }
}
