/*
 * User-list model that fetches users ten at a time from UserApi and routes the call through an
 * RxCache provider keyed by the last queried id. The cache returns a Reply wrapper, which is
 * unwrapped to the plain list before it reaches the caller. The model has no injected fields, and
 * its pause-lifecycle hook only logs.
 */
package com.mh.movie.core.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.UserContract;
import com.mh.movie.core.mvp.model.api.cache.CacheApi;
import com.mh.movie.core.mvp.model.api.service.UserApi;
import com.mh.movie.core.mvp.model.entity.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import java.util.List;

import javax.inject.Inject;

import log.util.LogUtils;

public class UserModel extends BaseModel implements UserContract.Model {
    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//必须调用

    }

    @Override
    public Observable<List<User>> getUserList(final int lastIdQueried, final boolean update) {
        // Page size is fixed at 10 here, whatever the caller wants.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi.class)
                .getUsers(lastIdQueried, 10))
                .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
                    // Each lastIdQueried value is its own cache entry, so 0 and 10 are stored
                    // separately. update true evicts that entry and reloads it.
                    @Override
                    public ObservableSource<List<User>> apply(@NonNull Observable<List<User>> listObservable) throws Exception {
                        // cached per last queried id; unwraps the cached reply
                        return mRepositoryManager.obtainCacheService(CacheApi.class)
                                .getUsers(listObservable, new DynamicKey(lastIdQueried), new EvictDynamicKey(update))
                                .map(new Function<Reply<List<User>>, List<User>>() {
                                    @Override
                                    public List<User> apply(@NonNull Reply<List<User>> listReply) throws Exception {
                                        // Reply also records where the data came from; only the
                                        // list is passed on.
                                        return listReply.getData();
                                    }
                                });
                    }
                });
    }

    /**
     * Runs only if this model is registered as a lifecycle observer; it releases nothing and only
     * logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        LogUtils.log("Release Resource");
    }

}
