/*
 * Provides the ModifyPassword view and its model to an activity-scoped graph, each under its
 * contract interface.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ModifyPasswordContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ModifyPassword screen: hands its view and model to the presenter.
 */
@Module
public class ModifyPasswordModule {
    private final ModifyPasswordContract.ModifyPasswordView view;

    /**
     * The component builder takes this instance; without it the component cannot be created.
     */
    public ModifyPasswordModule(ModifyPasswordContract.ModifyPasswordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ModifyPasswordContract.ModifyPasswordView provideModifyPasswordView() {
        return view;
    }

    @ActivityScope
    @Provides
    ModifyPasswordContract.ModifyPasswordModel provideModifyPasswordModel(com.mh.movie.core.mvp.model.ModifyPasswordModel model) {
        return model;
    }
}
