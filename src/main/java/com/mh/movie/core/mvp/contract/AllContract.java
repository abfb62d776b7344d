/*
 * The Model returns String observables for the filtered, paged list and for a classify bucket,
 * while the View takes parsed ClassifyListResponse and AllListBean lists, so the strings are
 * parsed in between; failures go to showRequestError or, for thrown errors, showThrowableError.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.AllListBean;
import com.mh.movie.core.mvp.model.entity.response.ClassifyListResponse;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract of the All screen: what its presenter asks of the view and of the model.
 */
public interface AllContract {
    interface View extends IView {
        void renderClassifies(List<ClassifyListResponse> classifies);
        void renderList(List<AllListBean> list);
        void showRequestError(boolean isRequestLogic, String errorMsg);
        void showThrowableError(boolean isError, Throwable throwable);
    }

    interface Model extends IModel {
        Observable<String> loadAll(int sortType, int videoType, ArrayList tags, int page, int size);
        Observable<String> loadClassify(int bucketType);
    }
}
