/*
 * TV-series model offering a cached paged list, an uncached hot list and a detail lookup.
 * getTvList wraps the Retrofit call in an RxCache provider keyed by type, page and page size.
 * fetchHotList calls Retrofit directly, and getTvDetail goes through a ContentRepository created
 * in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.TvContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.api.cache.CacheApi;
import com.mh.movie.core.mvp.model.repository.ContentRepository;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import javax.inject.Inject;

public class TvModel extends BaseModel implements TvContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ContentRepository movieDataSource;

    @Inject
    public TvModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        movieDataSource = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getTvList(final int type, final int page, final int pageSize) {
        // Observable.just emits the pending Retrofit call so flatMap can hand it to the cache as
        // the loader; application is read only when the stream is subscribed.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getTvList(type, page, pageSize))
                .flatMap(new Function<Observable<String>, ObservableSource<String>>() {
                    // Example key: type 1, page 2 and page size 20 give "1_2_20", so changing the
                    // page size creates a separate entry.
                    @Override
                    public ObservableSource<String> apply(@NonNull Observable<String> observable) throws Exception {
                        // cached per type, page and page size; evicted while the network is available
                        return mRepositoryManager.obtainCacheService(CacheApi.class)
                                .getTvList(observable, new DynamicKey(type + "_" + page + "_" + pageSize), new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
                    }
                });
    }

    @Override
    public Observable<String> fetchHotList(int categoryId) {
        // Same ApiService.getHotList endpoint that RecommendModel caches, but called here without
        // the cache, so each subscription issues the request.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getHotList(categoryId);
    }

    @Override
    public Observable<String> getTvDetail(int contentId) {
        return movieDataSource.getTvDetail(contentId);
    }
}
