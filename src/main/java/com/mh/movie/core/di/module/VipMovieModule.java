/*
 * Supplies the VipMovie presenter with the View2 given at construction and the injected
 * VipMovieModel as VipMovieContract.Model; the FragmentScope on both providers ties them to a
 * FragmentScope component, which gives one of each per component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.VipMovieContract;
import com.mh.movie.core.mvp.model.VipMovieModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the VipMovie screen: hands its view and model to the presenter.
 */
@Module
public class VipMovieModule {
    private final VipMovieContract.View2 view;

    public VipMovieModule(VipMovieContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    VipMovieContract.View2 provideVipMovieView() {
        return view;
    }

    @FragmentScope
    @Provides
    VipMovieContract.Model provideVipMovieModel(VipMovieModel model) {
        return model;
    }
}
