/*
 * Declares how the feedback screen's presenter talks to its view and model: submitFeedback sends a
 * FeedbackRequest and replies as a raw String, and the view only hears of success.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the FeedBack screen: what its presenter asks of the view and of the model.
 */
public interface FeedBackContract {
    interface FeedBackView extends IView {
        void onFeedbackSuccess();
    }

    interface FeedBackModel extends IModel {
        Observable<String> submitFeedback(FeedbackRequest feedbackRequest);
    }
}
