/*
 * Wires MoreModule and AppComponent's exposed bindings into an activity-scoped graph for
 * MoreActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.MoreModule;
import com.mh.movie.core.mvp.ui.activity.MoreActivity;
import dagger.Component;

/**
 * Dagger component of the More screen (generated as DaggerMoreComponent).
 */
@ActivityScope
@Component(modules = MoreModule.class, dependencies = AppComponent.class)
public interface MoreComponent {
    void inject(MoreActivity activity);
}
