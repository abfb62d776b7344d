/*
 * Bank-selection model whose only query, getBankList, is answered by a HistoryRepository built in
 * the constructor from the repository manager.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SelectBankContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SelectBankModel extends BaseModel implements SelectBankContract.SelectBankModel {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Package-private; set once in the constructor and not cleared by onDestroy.
     */
    HistoryRepository userDataSource;
    @Inject
    public SelectBankModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getBankList() {
        // Returns the repository's stream as is, with no caching at this layer.
        return userDataSource.getBankList();
    }
}
