/*
 * Drives a paged VIP list screen and its coupon actions. Each method makes one model request, runs
 * it through the shared loading transformer, and forwards the parsed payload from a
 * ResponseSubscriber to the view. The page field is the only state shared between calls: loadList
 * restarts paging and loadMoreList continues from it. Coupon clicks go through loadPoints to the
 * view, and a successful redeemCoupon tells the view to play the video for that coupon.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.VipTvContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.VipListResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class VipTvPresenter extends MHBasePresenter<VipTvContract.VipTvApi, VipTvContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Next page number for loadMoreList. It becomes 2 after a non-empty first page and rises by
     * one after each non-empty later page.
     */
    int page = 1;

    @Inject
    public VipTvPresenter(VipTvContract.VipTvApi model, VipTvContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * Always asks for page 1 with 10 rows and ignores the page field. The money value is passed to
     * the request unchanged.
     */
    public void loadList(int money) {
        mModel.getVipList(1, 10, 4, money)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<VipListResponse>>(rxErrorHandler, new TypeToken<BaseResponse<List<VipListResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<VipListResponse> list) {
                        // A null list updates nothing, while an empty list still reaches setList
                        // as a new empty list.
                        if (list != null) {
                            if (list.size() > 0) {
                                // Example: the first page returns 10 items, so page becomes 2 and
                                // the next loadMoreList asks for page 2.
                                page = 2;
                                mRootView.setList(list);
                            } else {
                                mRootView.setList(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    public void loadMoreList(int money) {
        // Requests whatever page the field holds, with the same row count and fixed arguments as
        // loadList.
        mModel.getVipList(page, 10, 4, money)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<VipListResponse>>(rxErrorHandler, new TypeToken<BaseResponse<List<VipListResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<VipListResponse> list) {
                        if (list != null) {
                            if (list.size() > 0) {
                                // Only a non-empty page advances the counter, so after an empty
                                // reply the next call asks for the same page again. For example,
                                // if page 3 returns nothing, page stays 3.
                                page++;
                                mRootView.appendList(list);
                            } else {
                                // An empty page is still passed to appendList, so the view hears
                                // back on every non-null reply.
                                mRootView.appendList(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * couponId is final because the subscriber below reads it. The Integer returned for getPoints
     * is handed to onItemClick together with that id.
     */
    public void loadPoints(final int couponId) {
        mModel.getPoints(couponId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(rxErrorHandler, new TypeToken<BaseResponse<Integer>>(){}.getType()) {
                    @Override
                    public void onSuccess(Integer integer) {
                        mRootView.onItemClick(couponId, integer);
                    }
                });
    }

    public void redeemCoupon(final int couponId) {
        mModel.exchangeCoupon(couponId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Object>(rxErrorHandler, new TypeToken<BaseResponse<Object>>(){}.getType()) {
                    // The response body is ignored; once the exchange succeeds, the view plays the
                    // video for the same coupon id.
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.playVideo(couponId);
                    }
                });
    }
}
