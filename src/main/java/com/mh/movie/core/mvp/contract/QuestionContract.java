/*
 * Declares the questionnaire contract: submitQuestion sends a QuestionRequest and replies as a raw
 * String. The view's showResult likewise takes a plain String rather than a typed result.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the Question screen: what its presenter asks of the view and of the model.
 */
public interface QuestionContract {
    interface QuestionContractView extends IView {
        void showResult(String result);
    }

    interface QuestionModel extends IModel {
        Observable<String> submitQuestion(QuestionRequest questionRequest);
    }
}
