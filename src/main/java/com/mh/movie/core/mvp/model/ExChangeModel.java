/*
 * Backs the exchange centre with three independent requests: the commodity list, exchanging one
 * commodity by id sent as a form field, and the user's info. Each returns raw text. The data types
 * are ExchangeCenterResponse and UserInfoResponse, and exchange answers an Integer.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ExChangeContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Exchange centre: commodities, exchanging one, and the user info.
 */
public class ExChangeModel extends BaseModel implements ExChangeContract.ExChangeModel {

    @Inject
    public ExChangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> getExchangeCenter() {
        return api().getExchangeCenter();
    }

    @Override
    public Observable<String> exchange(int id) {
        return api().exchange(id);
    }

    @Override
    public Observable<String> getUserInfo() {
        return api().getUserInfo();
    }
}
