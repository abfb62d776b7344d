/*
 * VIP-store model that reads plans, orders, prices, user info and the exchange center from a
 * HistoryRepository. Purchase and redeem calls go directly to the Retrofit ApiService. Two methods
 * reuse other calls: getVipInfo asks for user info, and getTabs asks for VIP plans.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.VipContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VipModel extends BaseModel implements VipContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    HistoryRepository userDataSource;
    @Inject
    public VipModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getVipPlans(int channel) {
        return userDataSource.getVipPlans(channel);
    }

    @Override
    public Observable<String> getVipOrder(int planId) {
        return userDataSource.getVipOrder(planId);
    }

    @Override
    public Observable<String> getVipInfo() {
        // Returns the general user-info stream; there is no VIP-specific call.
        return userDataSource.getUserInfo();
    }

    @Override
    public Observable<String> getVipPrice(int planId) {
        return userDataSource.getVipPrice(planId);
    }

    @Override
    public Observable<String> getExchangeCenter() {
        return userDataSource.getExchangeCenter();
    }

    @Override
    public Observable<String> getTabs(int tabType) {
        // tabType is sent as the plan channel, so getTabs(2) makes the same request as
        // getVipPlans(2).
        return userDataSource.getVipPlans(tabType);
    }

    @Override
    public Observable<String> purchase(int commodityId) {
        // Purchase goes to useVip and redeem to exchange; both pass the commodity id unchanged.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).useVip(commodityId);
    }

    @Override
    public Observable<String> redeem(int commodityId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).exchange(commodityId);
    }
}
