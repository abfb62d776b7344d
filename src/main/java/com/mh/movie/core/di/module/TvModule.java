/*
 * Binds the Tv screen's view, supplied at construction, and TvModel as TvContract.Model under
 * FragmentScope; each scoped component built with this module hands out one instance of each.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.TvContract;
import com.mh.movie.core.mvp.model.TvModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Tv screen: hands its view and model to the presenter.
 */
@Module
public class TvModule {
    private final TvContract.TvView view;

    public TvModule(TvContract.TvView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TvContract.TvView provideTvView() {
        return view;
    }

    @FragmentScope
    @Provides
    TvContract.Model provideTvModel(TvModel model) {
        return model;
    }
}
