/*
 * Model for the withdrawal screen. It forwards two calls to a HistoryRepository built from the
 * repository manager: a withdrawal of a given fee, and a lookup of a user's bound card. Each call
 * returns the repository's Observable<String> unchanged.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.GetMoneyContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：提取
 */
public class GetMoneyModel extends BaseModel implements GetMoneyContract.GetMoneyModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    HistoryRepository repository;

    @Inject
    public GetMoneyModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getMoney(long fee) {
        // No range or sign check is made here, so fee reaches the repository exactly as given,
        // including zero.
        return repository.getMoney(fee);
    }

    @Override
    public Observable<String> getBindCard(long userId) {
        // userId is a long forwarded unchanged to the repository.
        return repository.getBindCard(userId);
    }
}
