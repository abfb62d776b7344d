// Dagger module of the CommentMessage screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CommentMessageContract;
import dagger.Module;
import dagger.Provides;

@Module
public class CommentMessageModule {
    private final CommentMessageContract.CommentMessageContractView view;

    public CommentMessageModule(CommentMessageContract.CommentMessageContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CommentMessageContract.CommentMessageContractView provideCommentMessageContractView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
