/*
 * Startup model that gathers what the splash flow needs: login, splash ad, server time, app
 * config, notices and barrage data. Login and both barrage calls pass a Retrofit observable to an
 * RxCache provider under a fixed key. The other calls go directly to the network or to one of
 * three data sources built in the constructor. Unlike the other models in this package shown here,
 * it extends MHBaseModel.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.contract.SplashContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.api.cache.CacheApi;
import com.mh.movie.core.mvp.model.entity.request.LoginRequest;
import com.mh.movie.core.mvp.model.source.AccountDataSource;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.source.PlayDataSource;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.Date;

import javax.inject.Inject;

public class SplashModel extends MHBaseModel implements SplashContract.SplashModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private AccountDataSource accountDataSource;
    private HistoryRepository userDataSource;

    /**
     * Handles saveFirstLaunch and saveAgreement.
     */
    private PlayDataSource playDataSource;

    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        accountDataSource = new AccountDataSource(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
        playDataSource = new PlayDataSource(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> login(LoginRequest request) {
        // The device UUID, model and invitation are read when login is called, before
        // subscription, so AppConfig.deviceInfo must already be set.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class)
                .login(AppConfig.deviceInfo.getUuid(), request.getModel(), request.getInvitation()))
                .flatMap(new Function<Observable<String>, ObservableSource<String>>() {
                    // A fixed key means only one login reply is stored at a time. While offline,
                    // eviction is false, so that stored reply can be returned instead of a new
                    // request.
                    @Override
                    public ObservableSource<String> apply(@NonNull Observable<String> recommendListBeanObservable) throws Exception {
                        // cached under a fixed key; evicted while the network is available
                        return mRepositoryManager.obtainCacheService(CacheApi.class)
                                .login(recommendListBeanObservable, new DynamicKey("login"), new EvictDynamicKey(NetworkUtils.isConnected(application.getBaseContext())));
                    }
                });
    }

    @Override
    public Observable<String> getSplashAd() {
        return accountDataSource.getSplashAd();
    }

    @Override
    public Observable<String> getServerTime() {
        // The client clock in epoch milliseconds, taken when this method is called rather than
        // when the stream is subscribed.
        long nowTime = new Date().getTime();
        return accountDataSource.getServerTime(nowTime);
    }

    @Override
    public Observable<String> getAppConfig() {
        return userDataSource.loadConfig();
    }

    @Override
    public Observable<String> getStartPage() {
        // Answered by the repository's task-list call, the same one TaskModel.getTaskList uses.
        return userDataSource.getTaskList();
    }

    @Override
    public Observable<String> saveFirstLaunch(boolean mIsFirstLaunch) {
        // The flag is forwarded as given; storing it is left to PlayDataSource.
        return playDataSource.saveFirstLaunch(mIsFirstLaunch);
    }

    @Override
    public Observable<String> saveAgreement(boolean isAgree) {
        return playDataSource.saveAgreement(isAgree);
    }

    @Override
    public Observable<String> getExchangeCenter() {
        return userDataSource.getExchangeCenter();
    }

    @Override
    public Observable<String> getNotice() {
        // Uncached, unlike the barrage calls below.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getNotice();
    }

    /** The rule is cached; refresh fetches it from the server again. */
    @Override
    public Observable<String> getBarrageRule(boolean refresh) {
        // The Retrofit observable is created eagerly. The cache subscribes to it only when it
        // needs fresh data for the "barrage_rule" entry, for example when refresh is true.
        return mRepositoryManager.obtainCacheService(CacheApi.class)
                .getBarrageRule(mRepositoryManager.obtainRetrofitService(ApiService.class).getBarrageRule(),
                        new DynamicKey("barrage_rule"), new EvictDynamicKey(refresh));
    }

    /** The random barrage is cached; pullToRefresh fetches it from the server again. */
    @Override
    public Observable<String> getRandomBarrage(boolean pullToRefresh) {
        // Stored under "random_barrage"; with pullToRefresh false, a stored copy can be returned
        // without a request.
        return mRepositoryManager.obtainCacheService(CacheApi.class)
                .getRandomBarrage(mRepositoryManager.obtainRetrofitService(ApiService.class).getRandomBarrageMap(),
                        new DynamicKey("random_barrage"), new EvictDynamicKey(pullToRefresh));
    }
}
