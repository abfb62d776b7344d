/*
 * Model for choosing an avatar image. It creates a HistoryRepository in the constructor and
 * forwards two requests to it, one for the current avatar and one for the avatar list, returning
 * each Observable<String> untouched.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.HeaderImgContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：头像选择
 */
public class HeaderImgModel extends BaseModel implements HeaderImgContract.HeaderImgModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Assigned in the constructor and not cleared by onDestroy.
     */
    public HistoryRepository repository;

    @Inject
    public HeaderImgModel(IRepositoryManager repositoryManager) {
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
    public Observable<String> getHeaderImage() {
        return repository.getHeaderImage();
    }

    @Override
    public Observable<String> getHeaderImageList(int imgId) {
        // imgId is forwarded unchanged; this model does no validation of it.
        return repository.getHeaderImageList(imgId);
    }
}
