/*
 * Dagger wiring for CommentFragment: inject fills the fragment's injected members from
 * CommentModule plus AppComponent's exposed bindings, and FragmentScope bindings are created once
 * per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.CommentModule;
import com.mh.movie.core.mvp.ui.fragment.CommentFragment;
import dagger.Component;

/**
 * Dagger component of the Comment screen (generated as DaggerCommentComponent).
 */
@FragmentScope
@Component(modules = CommentModule.class, dependencies = AppComponent.class)
public interface CommentComponent {
    void inject(CommentFragment fragment);
}
