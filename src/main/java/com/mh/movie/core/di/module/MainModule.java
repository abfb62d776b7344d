/*
 * Binds the view and API of the MainContract from the main subpackage for an activity-scoped
 * graph.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.main.MainContract;
import com.mh.movie.core.mvp.model.main.MainModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Main screen: hands its view and model to the presenter.
 */
@Module
public class MainModule {
    private final MainContract.MainView view;

    /**
     * The view must implement the main subpackage's MainView, not the one used by the fragment
     * module.
     */
    public MainModule(MainContract.MainView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.MainView provideMainView() {
        return view;
    }

    @ActivityScope
    @Provides
    MainContract.MainApi provideMainApi(MainModel model) {
        return model;
    }
}
