/*
 * Declares an empty view and model pair for the questionnaire result screen; both carry only the
 * IView and IModel members.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the QuestionResult screen: what its presenter asks of the view and of the model.
 */
public interface QuestionResultContract {
    interface QuestionResultContractView extends IView {
    }

    interface QuestionResultModel extends IModel {
    }
}
