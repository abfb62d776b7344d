/*
 * Exposes the CommentMessage view passed in and the Dagger-built model under their contract types
 * for one activity-scoped graph.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CommentMessageContract;
import com.mh.movie.core.mvp.model.CommentMessageModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the CommentMessage screen: hands its view and model to the presenter.
 */
@Module
public class CommentMessageModule {
    /**
     * Fixed at construction, so every injection in this graph receives this one view instance.
     */
    private final CommentMessageContract.CommentMessageContractView view;

    public CommentMessageModule(CommentMessageContract.CommentMessageContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CommentMessageContract.CommentMessageContractView provideCommentMessageContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    CommentMessageContract.CommentMessageModel provideCommentMessageModel(CommentMessageModel model) {
        return model;
    }
}
