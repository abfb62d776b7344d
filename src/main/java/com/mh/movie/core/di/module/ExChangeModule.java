/*
 * Links the ExChange view and model to their contract interfaces, scoped so one of each serves a
 * whole activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ExChangeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ExChange screen: hands its view and model to the presenter.
 */
@Module
public class ExChangeModule {
    private final ExChangeContract.ExChangeView view;

    /**
     * A null view here only fails later, when Dagger first asks for it.
     */
    public ExChangeModule(ExChangeContract.ExChangeView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ExChangeContract.ExChangeView provideExChangeView() {
        return view;
    }

    @ActivityScope
    @Provides
    ExChangeContract.ExChangeModel provideExChangeModel(com.mh.movie.core.mvp.model.ExChangeModel model) {
        return model;
    }
}
