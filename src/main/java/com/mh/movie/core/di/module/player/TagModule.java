/*
 * Binds the Tag screen's TagView, passed in at construction, and the player package's TagModel as
 * TagContract.TagModel, both ActivityScope.
 */
package com.mh.movie.core.di.module.player;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.player.TagContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Tag screen: hands its view and model to the presenter.
 */
@Module
public class TagModule {
    private final TagContract.TagView view;

    public TagModule(TagContract.TagView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TagContract.TagView provideTagView() {
        return view;
    }

    @ActivityScope
    @Provides
    TagContract.TagModel provideTagModel(com.mh.movie.core.mvp.model.player.TagModel model) {
        return model;
    }
}
