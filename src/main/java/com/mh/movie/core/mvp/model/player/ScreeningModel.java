/*
 * Model of the screening page that makes no requests of its own. It holds the injected Gson and
 * Application and clears both in onDestroy after the base model's cleanup.
 */
package com.mh.movie.core.mvp.model.player;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.player.ScreeningContract;

import javax.inject.Inject;

public class ScreeningModel extends BaseModel implements ScreeningContract.ScreeningModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public ScreeningModel(IRepositoryManager repositoryManager) {
        // Only hands the repository manager to the base model; no data source is built.
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
