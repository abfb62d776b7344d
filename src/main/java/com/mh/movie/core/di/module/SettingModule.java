/*
 * Binds the Setting view and model to their contract interfaces within a single activity-scoped
 * component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SettingContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Setting screen: hands its view and model to the presenter.
 */
@Module
public class SettingModule {
    private final SettingContract.SettingView view;

    /**
     * Keeps the view passed by the caller for injection.
     */
    public SettingModule(SettingContract.SettingView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingContract.SettingView provideSettingView() {
        return view;
    }

    @ActivityScope
    @Provides
    SettingContract.SettingModel provideSettingModel(com.mh.movie.core.mvp.model.SettingModel model) {
        return model;
    }
}
