/*
 * Binds the Partner view and model to their contract interfaces within a single activity-scoped
 * component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.PartnerContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Partner screen: hands its view and model to the presenter.
 */
@Module
public class PartnerModule {
    private final PartnerContract.PartnerView view;

    /**
     * Retains the caller's view for the view provider.
     */
    public PartnerModule(PartnerContract.PartnerView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PartnerContract.PartnerView providePartnerView() {
        return view;
    }

    @ActivityScope
    @Provides
    PartnerContract.PartnerModel providePartnerModel(com.mh.movie.core.mvp.model.PartnerModel model) {
        return model;
    }
}
