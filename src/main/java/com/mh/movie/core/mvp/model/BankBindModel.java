/*
 * Injected with the repository manager, this model forwards the withdraw form's UpdateCashRequest
 * to ApiService.submitCash, which posts it as a JSON body. The Observable of raw response text
 * goes back unchanged.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.BankBindContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.UpdateCashRequest;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Withdraw form: sends the cash request.
 */
public class BankBindModel extends BaseModel implements BankBindContract.BankBindApi {

    @Inject
    public BankBindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the Retrofit service up on each call rather than holding it in a field.
     */
    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> submitCash(UpdateCashRequest request) {
        return api().submitCash(request);
    }
}
