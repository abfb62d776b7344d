/*
 * Serves the MyLevel contract's view and model, although the module is named without the My
 * prefix.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MyLevelContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the MyLevel screen: hands its view and model to the presenter.
 */
@Module
public class LevelModule {
    private final MyLevelContract.MyLevelView view;

    /**
     * Store the MyLevel view for the provider below.
     */
    public LevelModule(MyLevelContract.MyLevelView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyLevelContract.MyLevelView provideMyLevelView() {
        return view;
    }

    @ActivityScope
    @Provides
    MyLevelContract.MyLevelModel provideMyLevelModel(com.mh.movie.core.mvp.model.MyLevelModel model) {
        return model;
    }
}
