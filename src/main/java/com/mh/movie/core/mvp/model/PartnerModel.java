/*
 * Model for the partner detail screen. It reads one partner's info by id and submits an
 * AddProRequest to add a partner, both through a HistoryRepository built in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.PartnerContract;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：重要联系人
 */
public class PartnerModel extends BaseModel implements PartnerContract.PartnerModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Package-private and set once in the constructor.
     */
    HistoryRepository repository;

    @Inject
    public PartnerModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getPartnerInfo(int id) {
        // id is forwarded without checks, so zero or negative values reach the repository as
        // given.
        return repository.getPartnerInfo(id);
    }

    @Override
    public Observable<String> addPartner(AddProRequest addProRequest) {
        // The request object is passed through as is, so the caller must fill in its fields.
        return repository.addPartner(addProRequest);
    }
}
