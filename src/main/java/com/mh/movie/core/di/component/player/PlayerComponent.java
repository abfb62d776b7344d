/*
 * Wires PlayerModule and AppComponent's exposed bindings into an activity-scoped graph for
 * PlayerActivity in the player package.
 */
package com.mh.movie.core.di.component.player;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.player.PlayerModule;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import dagger.Component;

/**
 * Dagger component of the Player screen (generated as DaggerPlayerComponent).
 */
@ActivityScope
@Component(modules = PlayerModule.class, dependencies = AppComponent.class)
public interface PlayerComponent {
    void inject(PlayerActivity activity);
}
