/*
 * Model that fetches the rights list for a partner by id, delegating to a HistoryRepository that
 * the constructor creates from the repository manager.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.PartnerRightContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PartnerRightModel extends BaseModel implements PartnerRightContract.PartnerRightModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Set in the constructor and left in place by onDestroy.
     */
    HistoryRepository repository;

    @Inject
    public PartnerRightModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getPartnerRights(int id) {
        // Returns the repository's Observable<String> without transforming it; id is not checked
        // here.
        return repository.getPartnerRights(id);
    }
}
