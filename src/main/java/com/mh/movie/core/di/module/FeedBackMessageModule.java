/*
 * Provides the FeedBackMessage view passed at construction and a Dagger-made model as their
 * contract interfaces within one activity scope.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.FeedBackMessageContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the FeedBackMessage screen: hands its view and model to the presenter.
 */
@Module
public class FeedBackMessageModule {
    private final FeedBackMessageContract.FeedBackMessageView view;

    /**
     * The component cannot be built without this instance, as the module has no default
     * constructor.
     */
    public FeedBackMessageModule(FeedBackMessageContract.FeedBackMessageView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FeedBackMessageContract.FeedBackMessageView provideFeedBackMessageView() {
        return view;
    }

    @ActivityScope
    @Provides
    FeedBackMessageContract.FeedBackMessageModel provideFeedBackMessageModel(com.mh.movie.core.mvp.model.FeedBackMessageModel model) {
        return model;
    }
}
