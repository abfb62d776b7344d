/*
 * Binds the Collection contract: it returns the stored CollectionView and maps the CollectionModel
 * interface onto the concrete class of the same simple name, both activity-scoped.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CollectionContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Collection screen: hands its view and model to the presenter.
 */
@Module
public class CollectionModule {
    private final CollectionContract.CollectionView view;

    /**
     * Requires the view, so an instance of this module must be supplied when building.
     */
    public CollectionModule(CollectionContract.CollectionView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CollectionContract.CollectionView provideCollectionView() {
        return view;
    }

    @ActivityScope
    @Provides
    CollectionContract.CollectionModel provideCollectionModel(com.mh.movie.core.mvp.model.CollectionModel model) {
        return model;
    }
}
