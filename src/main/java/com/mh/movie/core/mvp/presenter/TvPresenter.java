/*
 * Pages through a category's video list four items at a time and fetches that category's hot list
 * for a TvView. Paging state lives in page and noMore: loadVideos resets both on refresh and
 * checks noMore before loading more. Both fields are advanced only in the success callback, so a
 * failed request leaves the same page to be asked for again. Both requests pass false as the
 * display flag to loadingTransformer.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.TvContract;
import com.mh.movie.core.mvp.contract.TvContract.TvView;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TvPresenter extends MHBasePresenter<TvContract.Model, TvView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Items asked for per page, and also the threshold that marks the last page.
     */
    int pageSize = 4;
    int page = 1;
    boolean noMore = false;

    @Inject
    public TvPresenter(TvContract.Model model, TvView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadVideos(int categoryId, boolean refresh) {
        if (refresh) {
            //下拉刷新默认只请求第一页
            page = 1;
            noMore = false;
        } else {
            // When noMore is set, load-more still calls the view with an empty list and refresh
            // false, and no request is sent.
            if (noMore) {
                //如果已经是最后一页,则不执行请求
                mRootView.onVideoListLoaded(new ArrayList<>(), refresh);
                return;
            }
        }
        // Captured now because page is shared state that may have moved by the time a callback
        // runs; the error callbacks report whether this load was for the first page.
        boolean firstPage = (page == 1);
        mModel.getTvList(categoryId, page, pageSize)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<VideoInfoListBean>>(errorHandler,
                        new TypeToken<BaseResponse<List<VideoInfoListBean>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<VideoInfoListBean> resp) {
                        TvPresenter.this.mRootView.onVideoListLoaded(resp, refresh);
                        // A short page ends paging: with pageSize 4, three items set noMore, while
                        // exactly four leave it false, so one more request may come back empty;
                        // page advances in either case.
                        noMore = resp.size() < pageSize;
                        page++;
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        TvPresenter.this.mRootView.onLoadError(firstPage, errorMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        TvPresenter.this.mRootView.onLoadErrorThrowable(firstPage, t);
                    }
                });
    }

    /**
     * The hot list has no paging; only success is handled here, so failures fall to
     * ResponseSubscriber's own handling.
     */
    public void loadHotList(int categoryId) {
        mModel.fetchHotList(categoryId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HotListResponse>>(errorHandler,
                        new TypeToken<BaseResponse<List<HotListResponse>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HotListResponse> resp) {
                        TvPresenter.this.mRootView.showHotList(resp);
                    }
                });
    }
}
