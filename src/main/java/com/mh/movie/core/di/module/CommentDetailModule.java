/*
 * Pairs the CommentDetail view supplied by the caller with a model Dagger builds, exposing each
 * only as its contract interface.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CommentDetailContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the CommentDetail screen: hands its view and model to the presenter.
 */
@Module
public class CommentDetailModule {
    private final CommentDetailContract.CommentDetailContractView view;

    /**
     * The view must be non-null, because Dagger rejects a null returned from a non-nullable
     * provider.
     */
    public CommentDetailModule(CommentDetailContract.CommentDetailContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CommentDetailContract.CommentDetailContractView provideCommentDetailContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    CommentDetailContract.CommentDetailModel provideCommentDetailModel(com.mh.movie.core.mvp.model.CommentDetailModel model) {
        return model;
    }
}
