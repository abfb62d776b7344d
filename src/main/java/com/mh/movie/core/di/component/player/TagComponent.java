/*
 * Wires TagModule and AppComponent's exposed bindings into an activity-scoped graph for
 * TagActivity in the player package.
 */
package com.mh.movie.core.di.component.player;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.player.TagModule;
import com.mh.movie.core.mvp.ui.activity.player.TagActivity;
import dagger.Component;

/**
 * Dagger component of the Tag screen (generated as DaggerTagComponent).
 */
@ActivityScope
@Component(modules = TagModule.class, dependencies = AppComponent.class)
public interface TagComponent {
    void inject(TagActivity activity);
}
