/*
 * VIP TV model in which list, detail and episode queries go to a HistoryRepository built in the
 * constructor. Points and coupon exchange call the Retrofit ApiService directly, and getVipList
 * reuses the list call with its own argument mapping.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.VipTvContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VipTvModel extends BaseModel implements VipTvContract.VipTvApi {
    @Inject
    Gson gson;
    @Inject
    Application application;

    HistoryRepository userDataSource;
    @Inject
    public VipTvModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getVipTvList(int contentId, int page, int pageSize, int sort) {
        // Arguments keep their order: content id, page, page size, sort.
        return userDataSource.getVipTvList( contentId, page, pageSize, sort);
    }

    @Override
    public Observable<String> getVipTvDetail(int id) {
        return userDataSource.getVipTvDetail( id);
    }

    @Override
    public Observable<String> getVipTvEpisodes(int id) {
        return userDataSource.getVipTvEpisodes( id);
    }

    @Override
    public Observable<String> getVipList(int page, int pageSize, int type, int columnId) {
        // columnId is sent as the content id and sort is fixed at 1. type is not forwarded, so
        // getVipList(1, 20, 5, 7) equals getVipTvList(7, 1, 20, 1).
        return userDataSource.getVipTvList(columnId, page, pageSize, 1);
    }

    @Override
    public Observable<String> getPoints(int couponId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getVipPoints(couponId);
    }

    @Override
    public Observable<String> exchangeCoupon(int couponId) {
        // The two coupon calls pass the coupon id unchanged to different endpoints.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).redeemVipVideo(couponId);
    }
}
