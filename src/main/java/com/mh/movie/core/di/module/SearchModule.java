/*
 * Supplies the Search view and model as their contract types for a single activity-scoped
 * component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SearchContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Search screen: hands its view and model to the presenter.
 */
@Module
public class SearchModule {
    private final SearchContract.SearchView view;

    /**
     * Stores the view the caller supplies, with no copying or checks.
     */
    public SearchModule(SearchContract.SearchView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SearchContract.SearchView provideSearchView() {
        return view;
    }

    @ActivityScope
    @Provides
    SearchContract.SearchModel provideSearchModel(com.mh.movie.core.mvp.model.SearchModel model) {
        return model;
    }
}
