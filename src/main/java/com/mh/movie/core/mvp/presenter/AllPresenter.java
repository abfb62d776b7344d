/*
 * Loads the category list and the paged content list for the screen and hands the parsed results
 * to the view. Each method subscribes to a string Observable from the model, composed with
 * MHBasePresenter's loadingTransformer. The subscriber is a ResponseSubscriber built from the
 * error handler and a type token for the BaseResponse wrapper. The injected helpers are cleared in
 * onDestroy.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.AllContract;
import com.mh.movie.core.mvp.model.entity.AllListBean;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ClassifyListResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AllPresenter extends MHBasePresenter<AllContract.Model, AllContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public AllPresenter(AllContract.Model model, AllContract.View
            rootView) {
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

    public void loadClassify(int bucketType) {
        // The type token names the wrapped shape BaseResponse<List<ClassifyListResponse>>, while
        // onSuccess receives only the inner list. The false here is the flag that the bind
        // presenters take as isShowLoading.
        mModel.loadClassify(bucketType).compose(loadingTransformer(application, mRootView, false)).subscribe(new
                ResponseSubscriber<List<ClassifyListResponse>>(errorHandler, new
                com.google.gson.reflect.TypeToken<BaseResponse<List<ClassifyListResponse>>>(){}.getType()) {
            @Override
            public void onSuccess(List<ClassifyListResponse> classifyListResponses) {
                mRootView.renderClassifies(classifyListResponses);
            }

            @Override
            public void onError(Throwable error) {
                // Both error paths reach the view with true as the first argument: thrown errors
                // go to showThrowableError, and server failure messages go to showRequestError.
                mRootView.showThrowableError(true,error);
            }
            @Override
            public void onFailure(String msg) {
                mRootView.showRequestError(true,msg);
            }
        });
    }


    public void loadAll(int bucketType, int page, ArrayList tags, int type, int size) {
        // tags is a raw ArrayList passed through unchanged. Only onSuccess is overridden here, so
        // errors and failures take ResponseSubscriber's own handling instead of the view's error
        // methods.
        mModel.loadAll(bucketType,page,tags,type,size).compose(loadingTransformer(application, mRootView,
                false)).subscribe(new ResponseSubscriber<List<AllListBean>>(errorHandler,
                new com.google.gson.reflect.TypeToken<BaseResponse<List<AllListBean>>>(){}.getType()) {
            @Override
            public void onSuccess(List<AllListBean> allListBeans) {
                mRootView.renderList(allListBeans);
            }
        });
    }
}
