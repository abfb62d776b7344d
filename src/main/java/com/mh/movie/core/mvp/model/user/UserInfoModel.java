/*
 * Model of the user info page, built on MHBaseModel rather than BaseModel. It creates a
 * HistoryRepository in the constructor, clears the injected Gson and Application in onDestroy, and
 * declares no requests of its own.
 */
package com.mh.movie.core.mvp.model.user;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.contract.user.UserInfoContract;
import com.mh.movie.core.mvp.model.MHBaseModel;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import javax.inject.Inject;

public class UserInfoModel extends MHBaseModel implements UserInfoContract.UserInfoModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    private HistoryRepository userSource;

    @Inject
    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.userSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


}
