/*
 * ExperienceRecord's model fetches the records in one call as a String observable; the view shows
 * the parsed list, or a server error message or a thrown network error, each with a flag for
 * whether the page had loaded.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ExperienceRecordResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the ExperienceRecord screen: what its presenter asks of the view and of the model.
 */
public interface ExperienceRecordContract {
    interface ExperienceRecordView extends IView {
        void showErrorMessage(boolean isPageLoaded, String errorMsg);
        void showExperienceRecords(List<ExperienceRecordResponse> responses);
        void showNetworkError(boolean isPageLoaded, Throwable throwable);
    }

    interface ExperienceRecordModel extends IModel {
        Observable<String> getExperienceRecords();
    }
}
