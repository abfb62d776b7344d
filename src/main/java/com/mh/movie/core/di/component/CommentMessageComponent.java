/*
 * Dagger wiring for CommentMessageActivity: inject fills its injected members from
 * CommentMessageModule plus AppComponent's exposed bindings, and ActivityScope bindings are
 * created once per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.CommentMessageModule;
import com.mh.movie.core.mvp.ui.activity.CommentMessageActivity;
import dagger.Component;

/**
 * Dagger component of the CommentMessage screen (generated as DaggerCommentMessageComponent).
 */
@ActivityScope
@Component(modules = CommentMessageModule.class, dependencies = AppComponent.class)
public interface CommentMessageComponent {
    void inject(CommentMessageActivity activity);
}
