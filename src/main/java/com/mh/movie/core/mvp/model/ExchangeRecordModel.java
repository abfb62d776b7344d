/*
 * Fetches one page of exchange records, passing pageSize, pageNum and type in the same order to
 * ApiService.getExchangeRecords; the raw text's data is List<RecordResponse>.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ExchangeRecordContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Pages of the user's exchange records.
 */
public class ExchangeRecordModel extends BaseModel implements ExchangeRecordContract.ExchangeRecordModel {

    @Inject
    public ExchangeRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * A null type drops the type parameter from the URL, while the two ints are always sent.
     */
    @Override
    public Observable<String> getRecords(int pageSize, int pageNum, String type) {
        return api().getExchangeRecords(pageSize, pageNum, type);
    }
}
