/*
 * Loads the home screen's plate pages and hot list through two separate model calls and hands each
 * list to the view. Neither call shows a loading indicator. Only success is handled, so failures
 * go to ResponseSubscriber's own handling.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.MainContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.PageResponse;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainPresenter extends MHBasePresenter<MainContract.MainModel, MainContract.MainView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MainPresenter(MainContract.MainModel model, MainContract.MainView rootView) {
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

    public void loadPages() {
        // transformer behaves the same as loadingTransformer with false, which loadHotList uses
        // below, so the two calls get identical threading, retry and lifecycle handling.
        mModel.getPlateList().compose(transformer(application, mRootView))
                .subscribe(new ResponseSubscriber<List<PageResponse>>(errorHandler, new TypeToken<BaseResponse<List<PageResponse>>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<PageResponse> data) {
                        // The list is passed on as received, so an empty list still reaches
                        // showPages.
                        mRootView.showPages(data);
                    }
                });
    }

    public void loadHotList() {
        // Always asks the model with the value 1. The argument is fixed here, not taken from the
        // caller.
        mModel.getHotList(1).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HotListResponse>>(errorHandler, new TypeToken<BaseResponse<List<HotListResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HotListResponse> data) {
                        mRootView.showHotList(data);
                    }
                });
    }
}
