/*
 * Forwards the classify screen's two requests to ApiService and returns the raw response text.
 * api() asks the repository manager for the Retrofit service on every call instead of keeping it
 * in a field.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.AllContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import java.util.ArrayList;
import javax.inject.Inject;

/**
 * Classify filter screen: classify rows and the filtered video pages.
 */
public class AllModel extends BaseModel implements AllContract.Model {

    @Inject
    public AllModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> loadClassify(int bucketType) {
        return api().getClassifyList(bucketType);
    }

    /**
     * The arguments are reordered: loadAll(2, 1, [4, 9], 3, 20) sends bucketType=1, page=3,
     * tags=4&tags=9, sort=2, size=20. The raw ArrayList parameter is why the unchecked warning is
     * suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<String> loadAll(int sortType, int videoType, ArrayList tags, int page, int size) {
        // AllActivity passes (sortType, videoType, picked classify ids, page, pageSize)
        return api().getClassifyVideos(videoType, page, tags, sortType, size);
    }
}
