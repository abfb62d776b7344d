/*
 * Model for the paged "more" list of one plate, which delegates to a ContentRepository created in
 * the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MoreContract;
import com.mh.movie.core.mvp.model.repository.ContentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：更多数据
 */
public class MoreModel extends BaseModel implements MoreContract.MoreModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Created in the constructor and kept after onDestroy.
     */
    private ContentRepository repository;

    @Inject
    public MoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getMoreList(int plateId, int pageIndex, int pageSize) {
        // The arguments keep their order, and no bounds check is made, so zero or negative
        // pageIndex or pageSize values reach the repository as given.
        return repository.getMoreList(plateId,pageIndex,pageSize);
    }
}
