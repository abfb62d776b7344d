/*
 * Watched-share model with no data methods of its own. It builds a HistoryRepository in the
 * constructor and keeps it privately, along with injected Gson and Application that onDestroy
 * clears.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.WatchedShareContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import javax.inject.Inject;

public class WatchedShareModel extends BaseModel implements WatchedShareContract.WatchedShareApi {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Created from the same repository manager that the base model holds.
     */
    private HistoryRepository userDataSource;

    @Inject
    public WatchedShareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
