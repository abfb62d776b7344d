/*
 * Supplies recommendation-screen data as Observable<String> streams. The recommend list and hot
 * list wrap a Retrofit call in an RxCache provider, so a stored reply can be reused while offline
 * and is replaced while connected. Banners and section batches go straight to the network.
 * getCachedRecommendList defers to a ContentRepository built in the constructor, and all paths
 * share the inherited repository manager.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.RecommendContract;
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

public class RecommendModel extends BaseModel implements RecommendContract.RecommendModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Built in the constructor from the same repository manager; only getCachedRecommendList reads
     * it.
     */
    private ContentRepository movieDataSource;

    @Inject
    public RecommendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        movieDataSource = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache paths below read application inside flatMap when the stream is subscribed, so
        // they must not be subscribed after this runs.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getRecommendList(final int type, final int page, final int pageSize) {
        // Observable.just emits the unsubscribed Retrofit call itself, not its result, so flatMap
        // can hand it to the cache provider as the loader. Connectivity is checked when the stream
        // is subscribed, not when this method is called.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getRecommendList(type, page, pageSize))
                .flatMap(new Function<Observable<String>, ObservableSource<String>>() {
                    // The key joins page then type, so page 2 of type 3 is stored under "2_3";
                    // page size is not part of the key.
                    @Override
                    public ObservableSource<String> apply(@NonNull Observable<String> recommendListBeanObservable) throws Exception {
                        // cached per page and type; evicted while the network is available
                        return mRepositoryManager.obtainCacheService(CacheApi.class)
                                .getRecommendList(recommendListBeanObservable, new DynamicKey(page+"_"+type), new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
                    }
                });
    }

    @Override
    public Observable<String> getHotList( final int type) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getHotList( type))
                .flatMap(new Function<Observable<String>, ObservableSource<String>>() {
                    // The key is the type alone, e.g. DynamicKey(2) for type 2, so one cached hot
                    // list exists per type.
                    @Override
                    public ObservableSource<String> apply(@NonNull Observable<String> recommendListBeanObservable) throws Exception {
                        // cached per type; evicted while the network is available
                        return mRepositoryManager.obtainCacheService(CacheApi.class)
                                .getHotList(recommendListBeanObservable,  new DynamicKey(type), new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
                    }
                });
    }

    @Override
    public Observable<String> loadBanners(int type) {
        // Banners bypass the cache, so each subscription issues the Retrofit request again.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getBanners(type);
    }

    /** Another batch of one section: its id, the page wanted and the first video now shown. */
    @Override
    public Observable<String> loadRecommendDetail(int sectionType, int pageNo, int firstLimit) {
        // Arguments pass to changeSection unchanged and in the same order.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).changeSection(sectionType, pageNo, firstLimit);
    }

    @Override
    public Observable<String> getCachedRecommendList(int type, int pageNo, int pageSize) {
        return movieDataSource.getRecommendList( type, pageNo, pageSize);
    }
}
