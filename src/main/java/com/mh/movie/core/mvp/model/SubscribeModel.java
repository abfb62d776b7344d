/*
 * Subscription-screen model with no data methods of its own. It keeps the inherited repository
 * manager and field-injected Gson and Application, clearing the latter two in onDestroy.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SubscribeContract;

import javax.inject.Inject;

public class SubscribeModel extends BaseModel implements SubscribeContract.SubscribeModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Inject
    public SubscribeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
