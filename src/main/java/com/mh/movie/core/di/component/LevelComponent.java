/*
 * Combines LevelModule and AppComponent's exposed bindings into an activity-scoped graph serving
 * MyLevelActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.LevelModule;
import com.mh.movie.core.mvp.ui.activity.MyLevelActivity;
import dagger.Component;

/**
 * Dagger component of the MyLevel screen (generated as DaggerLevelComponent).
 */
@ActivityScope
@Component(modules = LevelModule.class, dependencies = AppComponent.class)
public interface LevelComponent {
    void inject(MyLevelActivity activity);
}
