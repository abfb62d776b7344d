/*
 * Dagger wiring for AllActivity: inject fills its injected members from AllModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.AllModule;
import com.mh.movie.core.mvp.ui.activity.AllActivity;
import dagger.Component;

/**
 * Dagger component of the All screen (generated as DaggerAllComponent).
 */
@ActivityScope
@Component(modules = AllModule.class, dependencies = AppComponent.class)
public interface AllComponent {
    void inject(AllActivity activity);
}
