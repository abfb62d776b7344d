/*
 * Model for the user's comments screen that keeps the repository manager and two injected
 * references but defines no data calls of its own.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MyCommentContract;

import javax.inject.Inject;

/**
 * 功能：我的评论
 */
public class MyCommentModel extends BaseModel implements MyCommentContract.MyCommentModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public MyCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // Cleared after the base teardown, in the same order as the other models.
        this.application = null;
    }
}
