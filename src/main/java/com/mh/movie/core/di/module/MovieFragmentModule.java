/*
 * Registers the Movie view and model under fragment scope, so each fragment component gets one of
 * each.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.MovieContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Movie screen: hands its view and model to the presenter.
 */
@Module
public class MovieFragmentModule {
    private final MovieContract.MovieView view;

    /**
     * Stores the view supplied by the caller, typically the fragment itself.
     */
    public MovieFragmentModule(MovieContract.MovieView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MovieContract.MovieView provideMovieView() {
        return view;
    }

    @FragmentScope
    @Provides
    MovieContract.MovieModel provideMovieModel(com.mh.movie.core.mvp.model.MovieModel model) {
        return model;
    }
}
