/*
 * Builds the WatchedShare screen's bindings from the ShareView passed in: the view itself and
 * WatchedShareModel seen as WatchedShareContract.WatchedShareApi, both ActivityScope, so the
 * presenter and any other injectee of that component share the same view and model.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.WatchedShareContract;
import com.mh.movie.core.mvp.model.WatchedShareModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the WatchedShare screen: hands its view and model to the presenter.
 */
@Module
public class WatchedShareModule {
    private final WatchedShareContract.ShareView view;

    public WatchedShareModule(WatchedShareContract.ShareView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WatchedShareContract.ShareView provideShareView() {
        return view;
    }

    @ActivityScope
    @Provides
    WatchedShareContract.WatchedShareApi provideWatchedShareApi(WatchedShareModel model) {
        return model;
    }
}
