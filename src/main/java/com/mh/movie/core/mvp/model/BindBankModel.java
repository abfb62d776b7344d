/*
 * The two calls are independent. queryBankCard sends the card number as a GET query parameter, and
 * bindBank posts a BindBankRequest as JSON. Both return raw response text and their results are
 * not combined here, so any ordering between them is up to the caller.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.BindBankContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.BindBankRequest;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Binds a bank card; the card lookup answers plain AliBankApiResponse JSON.
 */
public class BindBankModel extends BaseModel implements BindBankContract.BindBankApi {

    @Inject
    public BindBankModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * A null card leaves the card parameter out of the URL, because Retrofit omits null query
     * values.
     */
    @Override
    public Observable<String> queryBankCard(String card) {
        return api().queryBankCard(card);
    }

    @Override
    public Observable<String> bindBank(BindBankRequest request) {
        return api().bindBank(request);
    }
}
