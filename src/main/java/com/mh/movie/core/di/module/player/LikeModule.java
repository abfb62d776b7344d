/*
 * Supplies the Like presenter with the LikeView captured at construction and the player package's
 * LikeModel as LikeContract.LikeModel, both ActivityScope.
 */
package com.mh.movie.core.di.module.player;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.player.LikeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Like screen: hands its view and model to the presenter.
 */
@Module
public class LikeModule {
    private final LikeContract.LikeView view;

    public LikeModule(LikeContract.LikeView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LikeContract.LikeView provideLikeView() {
        return view;
    }

    @ActivityScope
    @Provides
    LikeContract.LikeModel provideLikeModel(com.mh.movie.core.mvp.model.player.LikeModel model) {
        return model;
    }
}
