/*
 * Loads the user's invite records in pages of 20. requestInvites always asks for page 1 and, on a
 * non-empty result, sets pageIndex to 2 so that requestMoreInvites continues from the second page.
 * Each further non-empty page advances pageIndex by one, while an empty page leaves it unchanged,
 * so the same page is requested again next time. Only the first-page load forwards failures to the
 * view.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.MyInviteContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.InviteRecordResponse;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyInvitePresenter extends MHBasePresenter<MyInviteContract.MyInviteModel, MyInviteContract.MyInviteView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Holds the next page for requestMoreInvites; it starts at 1 and is moved only by successful
     * non-empty responses.
     */
    int pageIndex = 1;

    @Inject
    public MyInvitePresenter(MyInviteContract.MyInviteModel model, MyInviteContract.MyInviteView rootView) {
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

    public void requestInvites() {
        mModel.getInviteList(1, 20)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<InviteRecordResponse>>(errorHandler, new TypeToken<BaseResponse<List<InviteRecordResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<InviteRecordResponse> list) {
                        // An empty first page leaves pageIndex as it was, so a reload that returns
                        // nothing does not reset it to 2.
                        if (list.size() > 0) {
                            pageIndex = 2;
                        }
                        mRootView.showRecords(list);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        // Both failure callbacks call super first, then pass true to the view
                        // together with the message or throwable.
                        mRootView.onError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onError(true, e);
                    }
                });
    }

    public void requestMoreInvites() {
        mModel.getInviteList(this.pageIndex, 20)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<InviteRecordResponse>>(errorHandler, new TypeToken<BaseResponse<List<InviteRecordResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<InviteRecordResponse> list) {
                        if (list.size() > 0) {
                            pageIndex += 1;
                        }
                        mRootView.addRecords(list);
                    }
                });
    }
}
