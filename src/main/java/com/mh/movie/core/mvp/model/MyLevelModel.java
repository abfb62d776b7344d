/*
 * Model for the user level screen with four reads: level info, level rules, level records and user
 * info. Each is forwarded without arguments to one HistoryRepository built in the constructor,
 * which returns the result as an Observable<String>.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MyLevelContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：等级
 */
public class MyLevelModel extends BaseModel implements MyLevelContract.MyLevelModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Shared by all four reads; onDestroy does not clear it.
     */
    private HistoryRepository repository;

    @Inject
    public MyLevelModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getLevelInfo() {
        return repository.getLevelInfo();
    }

    @Override
    public Observable<String> getLevelRules() {
        return repository.getLevelRules();
    }

    @Override
    public Observable<String> getLevelRecords() {
        return repository.getLevelRecords();
    }

    @Override
    public Observable<String> getUserInfo() {
        // The same repository call as getUserInfo in the my-page model.
        return repository.getUserInfo();
    }
}
