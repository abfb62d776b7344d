/*
 * Wires ScreeningModule and AppComponent's exposed bindings into an activity-scoped graph for
 * ScreeningActivity in the player package.
 */
package com.mh.movie.core.di.component.player;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.player.ScreeningModule;
import com.mh.movie.core.mvp.ui.activity.player.ScreeningActivity;
import dagger.Component;

/**
 * Dagger component of the Screening screen (generated as DaggerScreeningComponent).
 */
@ActivityScope
@Component(modules = ScreeningModule.class, dependencies = AppComponent.class)
public interface ScreeningComponent {
    void inject(ScreeningActivity activity);
}
