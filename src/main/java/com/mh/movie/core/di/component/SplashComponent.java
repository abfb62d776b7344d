/*
 * Wires SplashModule and AppComponent's exposed bindings into an activity-scoped graph for
 * SplashActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SplashModule;
import com.mh.movie.core.mvp.ui.activity.SplashActivity;
import dagger.Component;

/**
 * Dagger component of the Splash screen (generated as DaggerSplashComponent).
 */
@ActivityScope
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
