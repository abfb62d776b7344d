package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.PartnerListContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 *  功能：我的重要联系人列表
 */
public class PartnerListModel extends BaseModel implements PartnerListContract.PartnerListModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    HistoryRepository repository;

    /**
     * Builds the repository from the same manager passed to the base class.
     */
    @Inject
    public PartnerListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new HistoryRepository(repositoryManager);
    }

    /**
     * Drops injected references after base cleanup; the repository is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * pageIndex, pageSize and type go through in this order unchanged. Swapping them would not be
     * caught, since all three are int.
     */
    @Override
    public Observable<String> getPartnerList(int pageIndex, int pageSize, int type) {
        return repository.getPartnerList(pageIndex,pageSize,type);
    }

    /**
     * One page of the user's daily partner income: the partner list path, which answers for the
     * session's user (userId is that user); type 0 asks for every row.
     */
    @Override
    public Observable<String> getUserIncome(int userId, int pageSize, int page) {
        return repository.getPartnerList(page, pageSize, 0);
    }
}
