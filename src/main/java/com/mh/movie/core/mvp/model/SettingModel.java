/*
 * Settings-screen model that draws on three sources. Account settings come from an
 * AccountDataSource; user, privacy and profile data come from a HistoryRepository; channels and
 * logout go directly to the Retrofit ApiService. Nothing is cached or combined here: each method
 * returns one stream, and both sources are built once in the constructor from the same repository
 * manager.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SettingContract;
import com.mh.movie.core.mvp.model.source.AccountDataSource;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;

import javax.inject.Inject;

public class SettingModel extends BaseModel implements SettingContract.SettingModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    public AccountDataSource accountDataSource;
    public HistoryRepository userDataSource;

    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        accountDataSource = new AccountDataSource(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getAccountSettings() {
        return accountDataSource.getAccountSettings();
    }

    @Override
    public Observable<String> getUserSettings() {
        return userDataSource.getUserSettings();
    }

    @Override
    public Observable<String> getPrivacySettings() {
        return userDataSource.getPrivacySettings();
    }

    @Override
    public Observable<String> getUserInfo() {
        return userDataSource.getUserInfo();
    }

    @Override
    public Observable<String> getChannels() {
        // Direct Retrofit call, so each subscription repeats the request; no cache provider wraps
        // it.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getChannels();
    }

    @Override
    public Observable<String> logout() {
        // Only issues the server call; this method changes no local state.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).logout();
    }
}
