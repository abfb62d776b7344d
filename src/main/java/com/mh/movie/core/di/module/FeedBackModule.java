/*
 * Makes the FeedBack view and model available to injection under their contract interfaces for a
 * single activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.FeedBackContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the FeedBack screen: hands its view and model to the presenter.
 */
@Module
public class FeedBackModule {
    private final FeedBackContract.FeedBackView view;

    /**
     * Stores the view so that its provider can return the identical object.
     */
    public FeedBackModule(FeedBackContract.FeedBackView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FeedBackContract.FeedBackView provideFeedBackView() {
        return view;
    }

    @ActivityScope
    @Provides
    FeedBackContract.FeedBackModel provideFeedBackModel(com.mh.movie.core.mvp.model.FeedBackModel model) {
        return model;
    }
}
