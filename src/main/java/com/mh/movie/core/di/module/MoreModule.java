/*
 * Supplies the More screen's view and model as their contract types for one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MoreContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the More screen: hands its view and model to the presenter.
 */
@Module
public class MoreModule {
    private final MoreContract.MoreView view;

    /**
     * Holds the caller's view for injection.
     */
    public MoreModule(MoreContract.MoreView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MoreContract.MoreView provideMoreView() {
        return view;
    }

    @ActivityScope
    @Provides
    MoreContract.MoreModel provideMoreModel(com.mh.movie.core.mvp.model.MoreModel model) {
        return model;
    }
}
