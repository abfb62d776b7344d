/*
 * Serves the recommendation screen with paged home-page sections, banners and single-section
 * detail, taken from the recommend model and sent to the view. Paging state lives in pageSize,
 * pageNum and isLastPage, shared across calls to loadHomePages. A call with showLoading true
 * restarts from page 1, and later calls with false fetch successive pages until a short page marks
 * the end. loadBanners and loadRecommendDetail are independent one-shot requests. Every request
 * passes false as the loading flag.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.RecommendContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.BannerEntity;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class RecommendPresenter extends MHBasePresenter<RecommendContract.RecommendModel, RecommendContract.RecommendView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * pageSize is both the page size requested and the threshold for detecting the final page.
     */
    int pageSize = 4;
    int pageNum = 1;
    /**
     * isLastPage is set after each successful page load and cleared only on a refresh (showLoading
     * true).
     */
    boolean isLastPage = false;

    @Inject
    public RecommendPresenter(RecommendContract.RecommendModel model, RecommendContract.RecommendView view) {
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

    public void loadHomePages(int sectionId, boolean showLoading) {
        // showLoading doubles as the refresh flag. true resets paging to page 1 and forgets any
        // earlier end-of-data; false means load the next page.
        if (showLoading) {
            this.pageNum = 1;
            this.isLastPage = false;
        } else {
            // Once the end has been reached, a load-more call sends the view an empty list and
            // makes no request.
            if (isLastPage) {
                mRootView.showHomePages(new ArrayList<HomePageResponse>(), showLoading);
                return;
            }
        }

        // isFirstPage is captured before the request starts. Because pageNum advances only on
        // success, the failure callbacks report whether the attempted page was page 1.
        boolean isFirstPage = this.pageNum == 1;
        mModel.getRecommendList(sectionId, pageNum, pageSize)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HomePageResponse>>(errorHandler, new TypeToken<BaseResponse<List<HomePageResponse>>>() {
                }.getType()) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        mRootView.handleLoadResult(isFirstPage, msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.handleLoadError(isFirstPage, t);
                    }

                    @Override
                    public void onSuccess(List<HomePageResponse> data) {
                        // The end test uses the raw server count. With pageSize 4, three items
                        // returned means the last page, and four means more may follow.
                        isLastPage = data.size() < pageSize;
                        List<HomePageResponse> responseList = new ArrayList<>();

                        // Sections whose query list is null or empty are dropped before display.
                        // For example, four sections with one empty shows three, but isLastPage
                        // stays false because the raw count was 4.
                        for (HomePageResponse homePage : data) {
                            if (homePage.getQueryList() != null && homePage.getQueryList().size() > 0) {
                                responseList.add(homePage);
                            }
                        }
                        mRootView.showHomePages(responseList, showLoading);
                        // pageNum is incremented only after a successful load, so a failed page is
                        // requested again on the next call.
                        pageNum++;
                    }
                });
    }

    public void loadBanners(int type) {
        mModel.loadBanners(type)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<BannerEntity>>(errorHandler, new TypeToken<BaseResponse<List<BannerEntity>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        mRootView.showBanners(bannerEntities);
                    }
                });
    }

    /**
     * sectionId is not sent to the model. It only tells the view's updateItem which section to
     * replace with the returned detail.
     */
    public void loadRecommendDetail(int sectionId, int sectionType, int pageNo, int firstLimit) {
        mModel.loadRecommendDetail(sectionType, pageNo, firstLimit)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<HomePageResponse>(errorHandler, new TypeToken<BaseResponse<HomePageResponse>>() {
                }.getType()){
                    @Override
                    public void onSuccess(HomePageResponse homePageResponse) {
                        mRootView.updateItem(sectionId, homePageResponse);
                    }
                });
    }

}
