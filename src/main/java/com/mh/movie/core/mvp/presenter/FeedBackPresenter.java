/*
 * Sends user feedback to the model and tells the view when the server accepts it. With no network
 * the request never starts. Failures and errors are reported as short messages through T.showShort
 * on the application, not through the view.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.FeedBackContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.T;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FeedBackPresenter extends MHBasePresenter<FeedBackContract.FeedBackModel, FeedBackContract.FeedBackView>{
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FeedBackPresenter(FeedBackContract.FeedBackModel model, FeedBackContract.FeedBackView rootView) {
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

    public void submitFeedback(FeedbackRequest request, boolean showLoading){
        // Returns early when checkNoNet reports no network, so no request is made and the view
        // gets no success callback. application must still be non-null here, so this cannot run
        // after onDestroy.
        if (NetStateUtils.checkNoNet(application.getBaseContext())) return;
        mModel.submitFeedback(request).compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>(){}.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        // onSuccess ignores the String payload and only signals success to the
                        // view.
                        mRootView.onFeedbackSuccess();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Unlike the failure path, this override does not call the base onError.
                        // It prints the stack trace and passes the exception's message to
                        // T.showShort.
                        exception.printStackTrace();
                        T.showShort(application,exception.getMessage());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        T.showShort(application,errorMessage);
                    }
                });
    }
}
