/*
 * Supplies MainActivity's dependencies from MainModule and AppComponent, under activity scope.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.MainModule;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import dagger.Component;

/**
 * Dagger component of the Main screen (generated as DaggerMainComponent).
 */
@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
