/*
 * Model for the user's own page. It forwards four calls to a HistoryRepository created in the
 * constructor: user info, a detail query keyed by a timestamp, the exchange centre, and a mark
 * call for a user id. Each result is the repository's Observable<String>, returned unchanged.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MyContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：我的页
 */
public class MyModel extends BaseModel implements MyContract.MyModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Private and set once in the constructor; left in place by onDestroy.
     */
    private HistoryRepository repository;

    @Inject
    public MyModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getUserInfo() {
        return repository.getUserInfo();
    }

    @Override
    public Observable<String> getMyDetail(long timeStame) {
        // timeStame is a long passed through unchanged, with no conversion here.
        return repository.getMyDetail(timeStame);
    }

    @Override
    public Observable<String> getExchangeCenter() {
        return repository.getExchangeCenter();
    }

    @Override
    public Observable<String> markPro(long userId) {
        // userId is forwarded as given, and the repository's Observable is returned untouched.
        return repository.markPro(userId);
    }
}
