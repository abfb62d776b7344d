/*
 * Registers the Recommend view and model under fragment scope, giving each fragment component one
 * instance of each.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.RecommendContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Recommend screen: hands its view and model to the presenter.
 */
@Module
public class RecommendModule {
    private final RecommendContract.RecommendView view;

    /**
     * Holds the view the fragment passes when building its component.
     */
    public RecommendModule(RecommendContract.RecommendView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    RecommendContract.RecommendView provideRecommendView() {
        return view;
    }

    @FragmentScope
    @Provides
    RecommendContract.RecommendModel provideRecommendModel(com.mh.movie.core.mvp.model.RecommendModel model) {
        return model;
    }
}
