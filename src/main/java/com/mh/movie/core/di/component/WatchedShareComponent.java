/*
 * Wires WatchedShareModule and the bindings AppComponent exposes into an activity-scoped graph for
 * WatchedShareActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.WatchedShareModule;
import com.mh.movie.core.mvp.ui.activity.WatchedShareActivity;
import dagger.Component;

/**
 * Dagger component of the WatchedShare screen (generated as DaggerWatchedShareComponent).
 */
@ActivityScope
@Component(modules = WatchedShareModule.class, dependencies = AppComponent.class)
public interface WatchedShareComponent {
    void inject(WatchedShareActivity activity);
}
