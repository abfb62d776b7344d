/*
 * Model with no data methods; it implements SearchStateNumContract directly and holds only
 * injected Gson and Application.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SearchStateNumContract;

import javax.inject.Inject;

public class SearchStateNumModel extends BaseModel implements SearchStateNumContract {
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

    /**
     * Passes null as the repository manager, so this model has no inherited repository access.
     */
    protected SearchStateNumModel() {
        super(null);
    }
}
