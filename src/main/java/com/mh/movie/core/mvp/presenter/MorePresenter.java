/*
 * Pages through a column's "more" list for the view and reports visits to it. loadList shares
 * page, pageSize and noMoreData across calls. A refresh resets them, each successful response
 * advances page by one, and a short page sets noMoreData so that later non-refresh calls return an
 * empty list without a request. recordEvent builds a ModuleEvent and hands it to AnalysisManager,
 * independent of the paging state.
 */
package com.mh.movie.core.mvp.presenter;

import com.mh.movie.core.mvp.model.db.ModuleEvent;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.MoreContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MorePresenter extends MHBasePresenter<MoreContract.MoreModel, MoreContract.MoreView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Used both as the request size and as the short-page threshold, so changing it between calls
     * affects the next request and the end-of-data test alike.
     */
    int pageSize = 10;
    int page = 1;
    boolean noMoreData = false;

    @Inject
    public MorePresenter(MoreContract.MoreModel model, MoreContract.MoreView rootView) {
        super(model, rootView);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Reports a visit to a column's "more" page. */
    public void recordEvent(int moduleId) {
        ModuleEvent event = new ModuleEvent();
        event.setType("module");
        event.setSecondaryType("visitMore");
        event.setModuleId(moduleId);
        AnalysisManager.report(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadList(int type, int movieId, boolean refresh) {
        if (refresh) {
            this.page = 1;
            this.noMoreData = false;
        } else if (this.noMoreData) {
            mRootView.showList(new ArrayList<>(), refresh);
            return;
        }

        mModel.getMoreList(movieId, this.page, this.pageSize)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<QueryListBean>>(errorHandler, new TypeToken<BaseResponse<List<QueryListBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<QueryListBean> list) {
                        mRootView.showList(list, refresh);
                        // A page of exactly pageSize items keeps paging open, so the end is only
                        // detected by a later short or empty page.
                        noMoreData = list.size() < pageSize;
                        page += 1;
                    }
                });
    }
}
