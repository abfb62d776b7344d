/*
 * Exposes the PlayerView given to the constructor and the injected player PlayerModel, bound to
 * PlayerContract.PlayerModel, as ActivityScope bindings for the Player presenter.
 */
package com.mh.movie.core.di.module.player;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.player.PlayerContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Player screen: hands its view and model to the presenter.
 */
@Module
public class PlayerModule {
    private final PlayerContract.PlayerView view;

    public PlayerModule(PlayerContract.PlayerView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlayerContract.PlayerView providePlayerView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlayerContract.PlayerModel providePlayerModel(com.mh.movie.core.mvp.model.player.PlayerModel model) {
        return model;
    }
}
