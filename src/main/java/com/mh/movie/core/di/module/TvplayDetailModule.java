/*
 * Wires the TvplayDetail presenter to its view and model: the constructor captures the view, and
 * the ActivityScope providers return it and upcast the injected TvplayDetailModel to
 * TvplayDetailContract.Model, one instance per scoped component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.TvplayDetailContract;
import com.mh.movie.core.mvp.model.TvplayDetailModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the TvplayDetail screen: hands its view and model to the presenter.
 */
@Module
public class TvplayDetailModule {
    private final TvplayDetailContract.TvplayDetailView view;

    public TvplayDetailModule(TvplayDetailContract.TvplayDetailView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TvplayDetailContract.TvplayDetailView provideTvplayDetailView() {
        return view;
    }

    @ActivityScope
    @Provides
    TvplayDetailContract.Model provideTvplayDetailModel(TvplayDetailModel model) {
        return model;
    }
}
