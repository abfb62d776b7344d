/*
 * Model that fetches QR code data by forwarding a call with no arguments to a HistoryRepository
 * built in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.QRCodeContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：二维码
 */
public class QRCodeModel extends BaseModel implements QRCodeContract.QRCodeModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Package-private, set once in the constructor, and not cleared on destroy.
     */
    HistoryRepository repository;

    @Inject
    public QRCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // Only the two injected references are released; the repository stays.
        this.application = null;
    }

    @Override
    public Observable<String> getQRCode() {
        return repository.getQRCode();
    }
}
