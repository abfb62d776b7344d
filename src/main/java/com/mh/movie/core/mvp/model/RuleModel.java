/*
 * Rules-screen model with no data methods of its own. It holds the inherited repository manager
 * plus field-injected Gson and Application, and clears those two in onDestroy.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.RuleContract;

import javax.inject.Inject;

public class RuleModel extends BaseModel implements RuleContract.RuleModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RuleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
