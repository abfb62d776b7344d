/*
 * Binds the All contract: it returns the stored view and maps the Model interface onto the
 * concrete AllModel, each cached per activity-scoped component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.AllContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the All screen: hands its view and model to the presenter.
 */
@Module
public class AllModule {
    private final AllContract.View view;

    /**
     * Because of this constructor, Dagger needs the module instance supplied explicitly.
     */
    public AllModule(AllContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AllContract.View provideAllView() {
        return view;
    }

    @ActivityScope
    @Provides
    AllContract.Model provideAllModel(com.mh.movie.core.mvp.model.AllModel model) {
        return model;
    }
}
