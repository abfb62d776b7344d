/*
 * Wires SettingModule and AppComponent's exposed bindings into an activity-scoped graph for
 * SettingActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SettingModule;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import dagger.Component;

/**
 * Dagger component of the Setting screen (generated as DaggerSettingComponent).
 */
@ActivityScope
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
