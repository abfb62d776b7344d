package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SubscribeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Subscribe screen: hands its view and model to the presenter.
 */
@Module
public class ActivityModule4 {
    private final SubscribeContract.SubscribeView view;

    public ActivityModule4(SubscribeContract.SubscribeView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SubscribeContract.SubscribeView provideSubscribeView() {
        return view;
    }

    @ActivityScope
    @Provides
    SubscribeContract.SubscribeModel provideSubscribeModel(com.mh.movie.core.mvp.model.SubscribeModel model) {
        return model;
    }
}
