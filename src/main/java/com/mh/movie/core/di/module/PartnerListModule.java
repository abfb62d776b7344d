/*
 * Makes the PartnerList view given by the caller and the Dagger-created model available as
 * contract types for one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.PartnerListContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the PartnerList screen: hands its view and model to the presenter.
 */
@Module
public class PartnerListModule {
    private final PartnerListContract.PartnerListView view;

    /**
     * The view is the only non-injected input the graph needs from outside.
     */
    public PartnerListModule(PartnerListContract.PartnerListView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PartnerListContract.PartnerListView providePartnerListView() {
        return view;
    }

    @ActivityScope
    @Provides
    PartnerListContract.PartnerListModel providePartnerListModel(com.mh.movie.core.mvp.model.PartnerListModel model) {
        return model;
    }
}
