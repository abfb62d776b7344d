/*
 * Model for the quiz result screen that keeps the repository manager and two injected references
 * but defines no data calls of its own.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.QuestionResultContract;

import javax.inject.Inject;

/**
 * 功能：问题结果
 */
public class QuestionResultModel extends BaseModel implements QuestionResultContract.QuestionResultModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public QuestionResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // Both references are nulled after BaseModel's teardown has run.
        this.application = null;
    }
}
