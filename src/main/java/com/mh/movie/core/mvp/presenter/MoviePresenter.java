/*
 * Loads the movie list for a type page by page, plus the hot-search list, passing results and
 * errors to the view. requestVideoList keeps page, pageSize (4) and noMoreData across calls. A
 * refresh restarts at page 1, a success advances the page, and a response shorter than pageSize
 * stops further non-refresh requests. Failures are reported together with whether the failing load
 * was the first page.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.MovieContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MoviePresenter extends MHBasePresenter<MovieContract.MovieModel, MovieContract.MovieView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    int pageSize = 4;
    int page = 1;
    boolean noMoreData = false;

    @Inject
    public MoviePresenter(MovieContract.MovieModel model, MovieContract.MovieView rootView) {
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

    public void requestVideoList(int type, boolean refresh) {
        if (refresh) {
            this.page = 1;
            this.noMoreData = false;
        } else if (this.noMoreData) {
            mRootView.showVideoList(new ArrayList(), refresh);
            return;
        }

        // Captured before subscribing because onSuccess increments page. A failure is therefore
        // reported against the page that was actually requested; for example, after a refresh it
        // is true even if page has moved on by the time the error arrives.
        boolean firstPage = this.page == 1;
        mModel.getMovieListByType(this.page, this.pageSize, type)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<VideoInfoListBean>>(errorHandler, new TypeToken<BaseResponse<List<VideoInfoListBean>>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<VideoInfoListBean> list) {
                        mRootView.showVideoList(list, refresh);
                        // With pageSize 4, a response of 3 items sets noMoreData, while 4 items
                        // keeps load-more allowed.
                        noMoreData = list.size() < pageSize;
                        page += 1;
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mRootView.showLoadError(firstPage, errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the ResponseSubscriber's own error callback
                        // still executes before the view is told.
                        super.onError(e);
                        mRootView.showLoadError(firstPage, e);
                    }
                });
    }

    // 加载热搜电影
    public void requestHotList(int type) {
        // Has no paging state and no failure overrides, so a failed hot-list request only goes
        // through the subscriber's inherited callbacks.
        mModel.getHotList(type)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HotListResponse>>(errorHandler, new TypeToken<BaseResponse<List<HotListResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HotListResponse> list) {
                        mRootView.showHotList(list);
                    }
                });
    }
}
