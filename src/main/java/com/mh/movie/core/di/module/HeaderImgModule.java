/*
 * Binds the HeaderImg view passed in and a Dagger-built model to their contract interfaces for one
 * activity-scoped component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.HeaderImgContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the HeaderImg screen: hands its view and model to the presenter.
 */
@Module
public class HeaderImgModule {
    private final HeaderImgContract.HeaderImgView view;

    /**
     * Takes the view once; the module keeps no other state.
     */
    public HeaderImgModule(HeaderImgContract.HeaderImgView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HeaderImgContract.HeaderImgView provideHeaderImgView() {
        return view;
    }

    @ActivityScope
    @Provides
    HeaderImgContract.HeaderImgModel provideHeaderImgModel(com.mh.movie.core.mvp.model.HeaderImgModel model) {
        return model;
    }
}
