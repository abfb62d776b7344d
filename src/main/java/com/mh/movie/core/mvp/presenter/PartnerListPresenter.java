/*
 * Pages through the current user's income records, ten per page. refreshIncome always fetches page
 * 1 and replaces the view's list, while loadMoreIncome fetches the page held in page and appends
 * to the list. A non-empty response moves page to the next one to load. A null or empty response
 * sends an empty list and leaves page as it was. Both requests read the user id from AppConfig at
 * call time and cast it to int.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.PartnerListContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.UserIncomeResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PartnerListPresenter extends MHBasePresenter<PartnerListContract.PartnerListModel, PartnerListContract.PartnerListView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    int pageSize = 10;
    /**
     * Holds the next page for loadMoreIncome. It stays 1 until a refresh returns data, so calling
     * load-more first fetches the first page.
     */
    int page = 1;

    @Inject
    public PartnerListPresenter(PartnerListContract.PartnerListModel model, PartnerListContract.PartnerListView rootView) {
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

    public void refreshIncome() {
        // Arguments are user id, page size, then page number, so the refresh asks for page 1 with
        // size 10.
        mModel.getUserIncome((int) AppConfig.getUserInfo().getUserId(), pageSize, 1)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<UserIncomeResponse>>(errorHandler, new TypeToken<BaseResponse<List<UserIncomeResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserIncomeResponse> data) {
                        // Null is treated like an empty list, so the view receives a non-null list
                        // and page stays unchanged.
                        if (data != null && data.size() >0) {
                            page = 2;
                            mRootView.showList(data);
                        }else {
                            mRootView.showList(new ArrayList<>());
                        }
                    }
                });
    }

    public void loadMoreIncome(){
        mModel.getUserIncome((int) AppConfig.getUserInfo().getUserId(), pageSize, page)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<UserIncomeResponse>>(errorHandler, new TypeToken<BaseResponse<List<UserIncomeResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserIncomeResponse> data) {
                        if (data != null && data.size() >0) {
                            // For example, after a refresh with data page is 2; a non-empty
                            // load-more then fetches page 2 and leaves page at 3.
                            page = page + 1;
                            mRootView.appendList(data);
                        }else {
                            mRootView.appendList(new ArrayList());
                        }
                    }
                });
    }
}
