/*
 * Model for the feedback-message screen that keeps only the repository manager passed to BaseModel
 * and two injected references, and defines no data calls of its own.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.FeedBackMessageContract;

import javax.inject.Inject;

/**
 * 功能：意见反馈消息
 */
public class FeedBackMessageModel extends BaseModel implements FeedBackMessageContract.FeedBackMessageModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public FeedBackMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped only after the base teardown has run.
        this.gson = null;
        this.application = null;
    }

}
