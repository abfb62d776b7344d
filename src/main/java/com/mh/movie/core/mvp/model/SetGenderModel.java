/*
 * Gender-setting model that forwards one update call to a HistoryRepository created from the
 * repository manager and returns its Observable<String> unchanged.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SetGenderContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetGenderModel extends BaseModel implements SetGenderContract.SetGenderModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Public, so callers may replace the repository; setGender reads it at call time.
     */
    public HistoryRepository userDataSource;

    @Inject
    public SetGenderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> setGender(String identity) {
        // The identity string is passed through without any check here.
        return userDataSource.setGender(identity);
    }
}
