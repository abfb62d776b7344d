/*
 * Serves the main screen's requests, each as an Observable of the unparsed server string. Search
 * and default loading go to a SearchDataSource. Config, id lookup and the exchange center go to a
 * HistoryRepository. User messages go straight to the Retrofit ApiService. Both sources are built
 * in the constructor from the repository manager the base model keeps, and the Gson and
 * Application that field injection supplies are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.model.main;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.main.MainContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.source.SearchDataSource;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MainModel extends BaseModel implements MainContract.MainApi {

    @Inject
    Gson gson;
    @Inject
    Application application;

    SearchDataSource searchSource;
    HistoryRepository configSource;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // These are built here rather than injected, so each MainModel owns its own pair of
        // sources.
        searchSource = new SearchDataSource(repositoryManager);
        configSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> search(int page, String keyword) {
        return searchSource.search(page, keyword);
    }

    @Override
    public Observable<String> loadDefault() {
        return searchSource.loadDefault();
    }

    @Override
    public Observable<String> loadConfig() {
        return configSource.loadConfig();
    }

    @Override
    public Observable<String> loadByIds(List<String> codes) {
        return configSource.loadByIds(codes);
    }

    @Override
    public Observable<String> getExchangeCenter() {
        return configSource.getExchangeCenter();
    }

    @Override
    public Observable<String> getUserMessages(int messageType, String lastTime) {
        // This call skips both sources and asks the repository manager for the ApiService each
        // time.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUserMessages(messageType, lastTime);
    }
}
