/*
 * Model for the movie tab with three reads. Recommended movies by plate type go through an RxCache
 * layer, the hot list comes straight from the Retrofit ApiService, and a single movie is looked up
 * through a ContentRepository. For the cached read, CacheApi evicts its entry when the device is
 * connected, so online calls refresh the stored page and offline calls reuse it.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MovieContract;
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

/**
 * 功能：电影
 */
public class MovieModel extends BaseModel implements MovieContract.MovieModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Private and created in the constructor; onDestroy does not clear it.
     */
    private ContentRepository repository;

    @Inject
    public MovieModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 按模块id获取推荐电影
     *
     * @param pageIndex 页
     * @param pageSize  每页个数
     * @param type      模块类型
     * @return string
     */
    @Override
    public Observable<String> getMovieListByType(int pageIndex, int pageSize, final int type) {
        // The request is built here but handed to the cache layer, which subscribes to it only
        // when it needs fresh data.
        Observable<String> plate = mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getMovieListByType(pageIndex, pageSize, type);

        // just emits this one Observable, so withCache runs once per subscription. Example: type 3
        // and pageIndex 2 give the key "3_2". pageSize is not part of the key, so calls that
        // differ only in pageSize share one cache entry.
        return Observable.just(plate).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return withCache((Observable<String>) o);
            }

            //使用 Rxcache 缓存
            public ObservableSource<String> withCache(@NonNull Observable<String> listObservable) throws Exception {
                // The cache key is built from type and page, and the connectivity flag is read from
                // application at subscription.
                return mRepositoryManager.obtainCacheService(CacheApi.class)
                        .getMovieListByType(listObservable, new DynamicKey(type + "_" + pageIndex),
                                new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
            }
        });
    }

    @Override
    public Observable<String> getHotList(int type) {
        // Goes straight to the network, with no cache layer as in getMovieListByType.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getHotList(type);
    }

    @Override
    public Observable<String> getMovieById(int movieId) {
        // Delegates to ContentRepository.getMovieList with movieId as its argument.
        return repository.getMovieList(movieId);
    }
}
