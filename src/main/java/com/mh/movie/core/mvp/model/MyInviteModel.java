/*
 * Model for the invited-friends screen that pages through the invite list by delegating to a
 * HistoryRepository created in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MyInviteContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：推广好友
 */
public class MyInviteModel extends BaseModel implements MyInviteContract.MyInviteModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Package-private and set once in the constructor; onDestroy does not clear it.
     */
    HistoryRepository repository;

    @Inject
    public MyInviteModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 获取成员列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页个数
     * @return string
     */
    @Override
    public Observable<String> getInviteList(int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded in that order with no checks, so the repository
        // sees exactly what the presenter passes.
        return repository.getInviteList(pageIndex, pageSize);
    }
}
