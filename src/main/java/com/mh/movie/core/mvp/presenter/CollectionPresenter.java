/*
 * Fetches the user's collected items and deletes selected ones, passing each result to the
 * CollectionView. Both methods run a model Observable through loadingTransformer and subscribe a
 * ResponseSubscriber built with a TypeToken. The anonymous TypeToken subclass keeps the full
 * generic BaseResponse type, which erasure would otherwise drop. Every call uses the injected
 * Application and RxErrorHandler, so both must be set before either method runs, and onDestroy
 * clears them.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.CollectionContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CollectionPresenter extends MHBasePresenter<CollectionContract.CollectionModel, CollectionContract.CollectionView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public CollectionPresenter(CollectionContract.CollectionModel model, CollectionContract.CollectionView rootView) {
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

    /**
     * Loads the whole collection list in one request and hands it to showContent.
     */
    public void loadCollections(boolean needRefresh) {
        mModel.getCollections()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(errorHandler, new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> collects) {
                        mRootView.showContent(collects);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is wrapped in a Throwable, so onLoadError gets the
                        // same argument type for server failures as it does for transport errors
                        // in onError.
                        super.onFailure(message);
                        mRootView.onLoadError(true, new Throwable(message));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onLoadError(true, e);
                    }
                });
    }

    /**
     * Sends all the ids in one request. On success the view is told to finish its refresh, and no
     * list is reloaded here.
     */
    public void deleteCollections(List<Long> ids, boolean needRefresh) {
        mModel.deleteCollections(ids).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String s) {
                        onDeleteSuccess(s);
                    }
                    public void onDeleteSuccess(String s) {
                        //说明删除成功
                        mRootView.finishRefresh();
                    }
                });
    }
}
