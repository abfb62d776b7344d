/*
 * Model for the help and feedback screen: it takes the repository manager through its injected
 * constructor, holds injected Application and Gson references, and releases both in onDestroy.
 */
package com.mh.movie.core.mvp.ui.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.HelpAndFeedBackContract;

import javax.inject.Inject;

public class HelpAndFeedBackModel extends BaseModel implements HelpAndFeedBackContract.HelpAndFeedBackModel {

    @Inject
    Application application;

    @Inject
    Gson gson;


    @Inject
    public HelpAndFeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both injected references are dropped after the base teardown so the model stops holding
        // them.
        gson = null;
        application = null;
    }


}
