/*
 * Model for the points leaderboard screen; it keeps only the repository manager given to BaseModel
 * and two injected references, and defines no data calls.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.LeaderBoardContract;

import javax.inject.Inject;

/**
 * 功能：积分排行榜
 */
public class LeaderBoardModel extends BaseModel implements LeaderBoardContract.LeaderBoardModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public LeaderBoardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        // Both injected references are nulled once the base teardown finishes.
        this.application = null;
    }
}
