/*
 * Loads the user's experience records through the model and shows them on the view, sending
 * server-reported failures and thrown errors to two different view methods. Dagger builds the
 * presenter from its model and view and then fills the four injected fields, which onDestroy
 * clears again, so loadExperienceRecords only works between those two points.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.ExperienceRecordContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ExperienceRecordResponse;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ExperienceRecordPresenter
        extends MHBasePresenter<ExperienceRecordContract.ExperienceRecordModel, ExperienceRecordContract.ExperienceRecordView>{
    /**
     * Dagger fills these four fields after the constructor has run, so none of them can be used
     * inside the constructor.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ExperienceRecordPresenter(ExperienceRecordContract.ExperienceRecordModel model, ExperienceRecordContract.ExperienceRecordView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadExperienceRecords(boolean showLoading){
        mModel.getExperienceRecords().compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<List<ExperienceRecordResponse>>(errorHandler, new TypeToken<BaseResponse<List<ExperienceRecordResponse>>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ExperienceRecordResponse> data) {
                        mRootView.showExperienceRecords(data);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        // Both overrides call the base handler first and then notify the view,
                        // passing true as the first argument.
                        mRootView.showErrorMessage(true, errorMsg);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        mRootView.showNetworkError(true, exception);
                    }
                });
    }
}
