/*
 * Binds the MyComment view handed over at construction and a container-made model to their
 * contract interfaces.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MyCommentContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the MyComment screen: hands its view and model to the presenter.
 */
@Module
public class MyCommentModule {
    private final MyCommentContract.MyCommentView view;

    /**
     * A final field ensures every request returns the same view object.
     */
    public MyCommentModule(MyCommentContract.MyCommentView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyCommentContract.MyCommentView provideMyCommentView() {
        return view;
    }

    @ActivityScope
    @Provides
    MyCommentContract.MyCommentModel provideMyCommentModel(com.mh.movie.core.mvp.model.MyCommentModel model) {
        return model;
    }
}
