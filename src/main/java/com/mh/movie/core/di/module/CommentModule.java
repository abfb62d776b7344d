/*
 * Binds the Comment view and model for a fragment-scoped graph, so both live as long as that
 * fragment's component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.CommentContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Comment screen: hands its view and model to the presenter.
 */
@Module
public class CommentModule {
    private final CommentContract.CommentView view;

    public CommentModule(CommentContract.CommentView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CommentContract.CommentView provideCommentView() {
        return view;
    }

    @FragmentScope
    @Provides
    CommentContract.CommentModel provideCommentModel(com.mh.movie.core.mvp.model.CommentModel model) {
        return model;
    }
}
