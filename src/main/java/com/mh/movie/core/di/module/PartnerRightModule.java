/*
 * Hands the PartnerRight view supplied at construction and a Dagger-built model into the graph as
 * contract types.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.PartnerRightContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the PartnerRight screen: hands its view and model to the presenter.
 */
@Module
public class PartnerRightModule {
    private final PartnerRightContract.PartnerRightView view;

    /**
     * The view must be non-null, or Dagger throws when it is first requested.
     */
    public PartnerRightModule(PartnerRightContract.PartnerRightView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PartnerRightContract.PartnerRightView providePartnerRightView() {
        return view;
    }

    @ActivityScope
    @Provides
    PartnerRightContract.PartnerRightModel providePartnerRightModel(com.mh.movie.core.mvp.model.PartnerRightModel model) {
        return model;
    }
}
