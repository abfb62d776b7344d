/*
 * Wallet model that pages through wallet records by forwarding page number and page size to a
 * HistoryRepository created from the repository manager.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.WalletContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WalletModel extends BaseModel implements WalletContract.WalletApi {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Public and assigned once in the constructor; onDestroy leaves it set.
     */
    public HistoryRepository userDataSource;
    @Inject
    public WalletModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getWalletRecords(int pageNo, int pageSize) {
        // Page number comes first, then page size, matching the repository signature.
        return userDataSource.getWalletRecords(pageNo, pageSize);
    }
}
