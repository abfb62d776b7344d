/*
 * Sends a new name to the model and tells the view when the server accepts it. The request passes
 * through loadingTransformer and a ResponseSubscriber that parses a BaseResponse of String. The
 * returned string is handed to onUpdateSuccess but is not shown.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.EditNameContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class EditNamePresenter extends MHBasePresenter<EditNameContract.EditNameModel, EditNameContract.EditNameContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EditNamePresenter(EditNameContract.EditNameModel model, EditNameContract.EditNameContractView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        // Runs the parent teardown, then drops the injected references.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void updateName(String name, boolean showLoading) {
        // Only the name goes to the model. Neither failures nor errors are overridden here, so
        // both fall to the ResponseSubscriber defaults.
        mModel.updateName(name).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String s) {
                        onUpdateSuccess(s);
                    }
                    // A public method of the anonymous subscriber; within this subclass it is
                    // reached only through onSuccess.
                    public void onUpdateSuccess(String s) {
                        //说明编辑成功
                        mRootView.onModifySuccess();
                    }
                });
    }
}
