/*
 * Lists and deletes the user's collected videos through ApiService and returns raw response text;
 * the list answer's data is List<HistoryAndCollectResponse>.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.CollectionContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;

/**
 * The user's collected videos: list and delete.
 */
public class CollectionModel extends BaseModel implements CollectionContract.CollectionModel {

    @Inject
    public CollectionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> getCollections() {
        return api().getCollections();
    }

    /**
     * Retrofit writes one ids form field per element, so [5, 8] becomes ids=5&ids=8; an empty list
     * sends no ids field at all.
     */
    @Override
    public Observable<String> deleteCollections(List<Long> ids) {
        return api().deleteCollections(ids);
    }
}
