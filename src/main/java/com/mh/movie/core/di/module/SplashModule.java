/*
 * Supplies the Splash view given at construction and a Dagger-built model under their contract
 * types for one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SplashContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Splash screen: hands its view and model to the presenter.
 */
@Module
public class SplashModule {
    private final SplashContract.SplashView view;

    /**
     * A null view here fails only when it is first requested.
     */
    public SplashModule(SplashContract.SplashView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SplashContract.SplashView provideSplashView() {
        return view;
    }

    @ActivityScope
    @Provides
    SplashContract.SplashModel provideSplashModel(com.mh.movie.core.mvp.model.SplashModel model) {
        return model;
    }
}
