/*
 * Model for system messages that keeps the repository manager and two injected references but
 * defines no data calls of its own.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MessageContract;

import javax.inject.Inject;

/**
 * 功能：系统消息
 */
public class MessageModel extends BaseModel implements MessageContract.MessageModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // The references are cleared only after BaseModel's own teardown.
        this.application = null;
    }
}
