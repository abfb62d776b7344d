/*
 * Supplies the Subscribe screen's object graph from a view passed in by the caller, returning it
 * and the model as activity-scoped bindings.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SubscribeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Subscribe screen: hands its view and model to the presenter.
 */
@Module
public class SubscribeModule {
    private final SubscribeContract.SubscribeView view;

    public SubscribeModule(SubscribeContract.SubscribeView view) {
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
