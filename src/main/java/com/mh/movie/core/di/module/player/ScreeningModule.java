/*
 * Gives the Screening presenter its ScreeningView, held since construction, and the player
 * package's ScreeningModel under the ScreeningContract.ScreeningModel interface, each kept once
 * per ActivityScope component.
 */
package com.mh.movie.core.di.module.player;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.player.ScreeningContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Screening screen: hands its view and model to the presenter.
 */
@Module
public class ScreeningModule {
    private final ScreeningContract.ScreeningView view;

    public ScreeningModule(ScreeningContract.ScreeningView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ScreeningContract.ScreeningView provideScreeningView() {
        return view;
    }

    @ActivityScope
    @Provides
    ScreeningContract.ScreeningModel provideScreeningModel(com.mh.movie.core.mvp.model.player.ScreeningModel model) {
        return model;
    }
}
