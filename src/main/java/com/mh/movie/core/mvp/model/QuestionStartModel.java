/*
 * Model for the quiz start screen that keeps the repository manager and two injected references
 * but defines no data calls of its own.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.QuestionStartContract;

import javax.inject.Inject;

/**
 * 功能：问题开始
 */
public class QuestionStartModel extends BaseModel implements QuestionStartContract.QuestionStartModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public QuestionStartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // Cleared only after the base teardown completes.
        this.application = null;
    }
}
