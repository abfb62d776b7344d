/*
 * Model for the play history screen. It loads the record list and deletes records by id, both
 * through a HistoryRepository created in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.RecordContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能：历史记录
 */
public class PlayRecordModel extends BaseModel implements RecordContract.PlayRecordModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Public, set once in the constructor, and not cleared in onDestroy.
     */
    public HistoryRepository repository;

    @Inject
    public PlayRecordModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getPlayRecords() {
        // Maps the contract's getPlayRecords onto the repository's loadHistory.
        return repository.loadHistory();
    }

    @Override
    public Observable<String> deletePlayRecords(List<Long> ids) {
        // The id list is handed over without copying, and this method does no check for an empty
        // list or duplicate ids.
        return repository.deletePlayRecords(ids);
    }
}
