/*
 * Declares the RxCache providers, each taking the live server observable, a key and an eviction
 * flag. RxCache answers each call from its store or from that source. Eight providers carry raw
 * JSON strings; getUsers alone wraps its list in Reply, which also reports where the data came
 * from.
 */
package com.mh.movie.core.mvp.model.api.cache;

import com.mh.movie.core.mvp.model.entity.User;

import java.util.List;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

/**
 * RxCache providers: each caches the given server observable's result under the DynamicKey and
 * refetches when the EvictDynamicKey says so.
 */
public interface CacheApi {

    /**
     * The login reply is cached like the lists, so unless evict is true a call can return the
     * stored string without reaching the server.
     */
    Observable<String> login(Observable<String> login, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getPlateList(Observable<String> plates, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getMovieListByType(Observable<String> movies, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getRecommendList(Observable<String> recommends, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getHotList(Observable<String> hots, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getTvList(Observable<String> tvs, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getBarrageRule(Observable<String> rule, DynamicKey key, EvictDynamicKey evict);

    Observable<String> getRandomBarrage(Observable<String> barrages, DynamicKey key, EvictDynamicKey evict);

    /**
     * The source type List<User> matches UserApi.getUsers, so that observable can be passed in
     * directly.
     */
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey key, EvictDynamicKey evict);
}
