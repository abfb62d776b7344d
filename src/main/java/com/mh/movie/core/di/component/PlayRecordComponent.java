/*
 * Wires PlayRecordModule and the bindings AppComponent publishes into an activity-scoped graph for
 * PlayRecordActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.PlayRecordModule;
import com.mh.movie.core.mvp.ui.activity.PlayRecordActivity;
import dagger.Component;

/**
 * Dagger component of the PlayRecord screen (generated as DaggerPlayRecordComponent).
 */
@ActivityScope
@Component(modules = PlayRecordModule.class, dependencies = AppComponent.class)
public interface PlayRecordComponent {
    void inject(PlayRecordActivity activity);
}
