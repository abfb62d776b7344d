/*
 * Resolves LikeActivity's dependencies from LikeModule, in the player package, plus the bindings
 * AppComponent exposes.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.player.LikeModule;
import com.mh.movie.core.mvp.ui.activity.player.LikeActivity;
import dagger.Component;

/**
 * Dagger component of the Like screen (generated as DaggerLikeComponent).
 */
@ActivityScope
@Component(modules = LikeModule.class, dependencies = AppComponent.class)
public interface LikeComponent {
    void inject(LikeActivity activity);
}
