/*
 * Dagger wiring for CommentDetailActivity: inject fills its injected members from
 * CommentDetailModule plus AppComponent's exposed bindings, and ActivityScope bindings are created
 * once per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.CommentDetailModule;
import com.mh.movie.core.mvp.ui.activity.CommentDetailActivity;
import dagger.Component;

/**
 * Dagger component of the CommentDetail screen (generated as DaggerCommentDetailComponent).
 */
@ActivityScope
@Component(modules = CommentDetailModule.class, dependencies = AppComponent.class)
public interface CommentDetailComponent {
    void inject(CommentDetailActivity activity);
}
