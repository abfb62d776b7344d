/*
 * Binds the MainContract view and model from the base contract package for a fragment-scoped
 * graph.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.MainContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the MainFragment screen: hands its view and model to the presenter.
 */
@Module
public class MainFragmentModule {
    private final MainContract.MainView view;

    /**
     * This MainContract is the base package one, not the main subpackage used by the
     * activity-level module.
     */
    public MainFragmentModule(MainContract.MainView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MainContract.MainView provideMainView() {
        return view;
    }

    @FragmentScope
    @Provides
    MainContract.MainModel provideMainModel(com.mh.movie.core.mvp.model.MainModel model) {
        return model;
    }
}
