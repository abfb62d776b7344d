/*
 * Wires SetGenderModule and the bindings AppComponent exposes into an activity-scoped graph for
 * SetGenderActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SetGenderModule;
import com.mh.movie.core.mvp.ui.activity.SetGenderActivity;
import dagger.Component;

/**
 * Dagger component of the SetGender screen (generated as DaggerSetGenderComponent).
 */
@ActivityScope
@Component(modules = SetGenderModule.class, dependencies = AppComponent.class)
public interface SetGenderComponent {
    void inject(SetGenderActivity activity);
}
