/*
 * Exposes the SetGender view and its model under their contract interfaces for one activity-scoped
 * graph.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SetGenderContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the SetGender screen: hands its view and model to the presenter.
 */
@Module
public class SetGenderModule {
    private final SetGenderContract.SetGenderView view;

    /**
     * Requires the view before the component is built, since Dagger cannot construct it.
     */
    public SetGenderModule(SetGenderContract.SetGenderView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SetGenderContract.SetGenderView provideSetGenderView() {
        return view;
    }

    @ActivityScope
    @Provides
    SetGenderContract.SetGenderModel provideSetGenderModel(com.mh.movie.core.mvp.model.SetGenderModel model) {
        return model;
    }
}
