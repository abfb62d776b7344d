/*
 * Dagger wiring for ConCurrentActivity: inject fills its injected members from ConCurrentModule,
 * taken from the mvp.module package, plus AppComponent's exposed bindings, with ActivityScope
 * bindings created once per component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.module.ConCurrentModule;
import com.mh.movie.core.mvp.ui.activity.ConCurrentActivity;
import dagger.Component;

/**
 * Dagger component of the ConCurrent screen (generated as DaggerConCurrentComponent).
 */
@ActivityScope
@Component(modules = ConCurrentModule.class, dependencies = AppComponent.class)
public interface ConCurrentComponent {
    void inject(ConCurrentActivity activity);
}
