/*
 * Sends the chosen gender to the model and reports the outcome on screen. On success it tells the
 * view the save is done and toasts the server's message; on errors and failures it toasts their
 * own text.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SetGenderContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.utils.T;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SetGenderPresenter extends MHBasePresenter<SetGenderContract.SetGenderModel, SetGenderContract.SetGenderView> {

    @Inject
    public SetGenderPresenter(SetGenderContract.SetGenderModel model, SetGenderContract.SetGenderView view) {
        super(model, view);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Uses the same teardown as the other presenters: references are cleared only after
     * super.onDestroy() has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setGender(String gender, boolean pullToRefresh) {
        mModel.setGender(gender)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String response) {
                        // The view is notified before the toast, and the toast text is the String
                        // payload the server returned.
                        mRootView.onSaveSuccess();
                        T.showShort(application, response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super, so the base onError handling is
                        // replaced by a stack trace plus a toast of the throwable's message.
                        t.printStackTrace();
                        T.showShort(application, t.getMessage());
                    }

                    @Override
                    public void onFailure(String failString) {
                        // The base failure handling runs first, then the failure text is toasted.
                        super.onFailure(failString);
                        T.showShort(application, failString);
                    }
                });
    }
}
