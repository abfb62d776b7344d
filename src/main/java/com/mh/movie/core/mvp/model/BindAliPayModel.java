/*
 * Forwards a BindAliPayRequest to ApiService.bindAliPay, which posts it as JSON, and hands the raw
 * response text back to the presenter unchanged. Nothing is kept between calls.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.BindAliPayContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.BindAliPayRequest;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Binds an Alipay account for withdrawals.
 */
public class BindAliPayModel extends BaseModel implements BindAliPayContract.BindAliPayApi {

    @Inject
    public BindAliPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * A fresh lookup per call means the model holds no state besides the inherited repository
     * manager.
     */
    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> bindAliPay(BindAliPayRequest request) {
        return api().bindAliPay(request);
    }
}
