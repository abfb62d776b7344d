/*
 * Model for the home page with three reads. The plate list goes through an RxCache layer under a
 * fixed key, the hot list comes straight from the Retrofit ApiService, and the movie list goes
 * through a ContentRepository. For the plate list, CacheApi evicts its entry whenever the device
 * reports a connection, so online calls refresh the cache and offline calls fall back to the
 * stored copy.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MainContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.api.cache.CacheApi;
import com.mh.movie.core.mvp.model.repository.ContentRepository;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import javax.inject.Inject;

/**
 * 功能：主页
 */
public class MainModel extends BaseModel implements MainContract.MainModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    HistoryRepository remoteRepository;
    ContentRepository contentRepository;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.remoteRepository = new HistoryRepository(repositoryManager);
        this.contentRepository = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 调用接口查看模块数据
     *
     * @return string
     */
    @Override
    public Observable<String> getPlateList() {
        // The request is only built here; the cache layer decides whether to subscribe to it.
        Observable<String> plate = mRepositoryManager.obtainRetrofitService(ApiService.class).queryPlateList();

        // just emits this single Observable, so flatMap calls withCache once per subscription and
        // reads connectivity then, not when getPlateList is called.
        return Observable.just(plate).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return withCache((Observable<String>) o);
            }

            //使用 Rxcache 缓存
            public ObservableSource<String> withCache(@NonNull Observable<String> listObservable) {
                // Example: when connected, EvictDynamicKey(true) drops the "queryPlateList" entry
                // and plate is loaded afresh; when not connected, false returns the stored entry
                // if one exists. application must still be set, so subscribe before onDestroy.
                return mRepositoryManager.obtainCacheService(CacheApi.class)
                        .getPlateList(listObservable, new DynamicKey("queryPlateList"),
                                new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
            }
        });
    }

    @Override
    public Observable<String> getHotList(int type) {
        // Goes straight to the network, with no cache layer as in getPlateList.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getHotList(type);
    }

    @Override
    public Observable<String> getMovieList(int plateId) {
        return contentRepository.getMovieList(plateId);
    }
}
