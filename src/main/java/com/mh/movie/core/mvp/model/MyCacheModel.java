/*
 * Model for the cache area that implements MyCacheContract directly and keeps two injected
 * references.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MyCacheContract;

import javax.inject.Inject;

/**
 * 功能：缓存区
 */
public class MyCacheModel extends BaseModel implements MyCacheContract {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Protected, and it passes null to BaseModel as the repository manager.
     */
    protected MyCacheModel() {
        super(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
