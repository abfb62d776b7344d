/*
 * Dagger wiring for ExChangeActivity: inject fills its injected members from ExChangeModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.ExChangeModule;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import dagger.Component;

/**
 * Dagger component of the ExChange screen (generated as DaggerExChangeComponent).
 */
@ActivityScope
@Component(modules = ExChangeModule.class, dependencies = AppComponent.class)
public interface ExChangeComponent {
    void inject(ExChangeActivity activity);
}
