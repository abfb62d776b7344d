/*
 * Pages through exchange records ten per request: loadFirstPage starts the list and loadNextPage
 * appends to it. pageNum is shared between them. A non-empty first page sets it to 2 and each
 * non-empty next page advances it, so loadFirstPage must run before loadNextPage.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.ExchangeRecordContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.RecordResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ExchangeRecordPresenter extends MHBasePresenter<ExchangeRecordContract.ExchangeRecordModel, ExchangeRecordContract.ExchangeRecordView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * pageSize is sent unchanged with every request. pageNum is the next page loadNextPage will
     * ask for.
     */
    int pageSize = 10;
    int pageNum = 1;

    @Inject
    public ExchangeRecordPresenter(ExchangeRecordContract.ExchangeRecordModel model, ExchangeRecordContract.ExchangeRecordView rootView) {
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

    public void loadFirstPage() {
        // Always asks for page 1. The fixed string "druid6" is sent as the third argument in both
        // requests, and this call passes true to loadingTransformer.
        mModel.getRecords(pageSize, 1, "druid6")
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<List<RecordResponse>>(errorHandler, new TypeToken<BaseResponse<List<RecordResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<RecordResponse> recordResponses) {
                        // An empty first page leaves pageNum where it was.
                        if (recordResponses.size() > 0) {
                            pageNum = 2;
                        }
                        mRootView.showRecords(recordResponses);
                    }
                });
    }

    public void loadNextPage() {
        mModel.getRecords(pageSize, pageNum, "druid6")
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<RecordResponse>>(errorHandler, new TypeToken<BaseResponse<List<RecordResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<RecordResponse> recordResponses) {
                        // Example: with pageNum at 2, a page of rows is appended and pageNum
                        // becomes 3. An empty page keeps 2.
                        if (recordResponses.size() > 0) {
                            mRootView.appendRecords(recordResponses);
                            pageNum++;
                        } else {
                            // The view still gets appendRecords, with an empty list, so every
                            // successful load reaches it.
                            mRootView.appendRecords(new ArrayList<RecordResponse>());
                        }
                    }
                });
    }

}
