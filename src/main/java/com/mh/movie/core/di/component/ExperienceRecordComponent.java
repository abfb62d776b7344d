/*
 * Dagger wiring for ExperienceRecordActivity: inject fills its injected members from
 * ExperienceRecordModule and the bindings AppComponent exposes, with ActivityScope bindings shared
 * within one built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.ExperienceRecordModule;
import com.mh.movie.core.mvp.ui.activity.ExperienceRecordActivity;
import dagger.Component;

/**
 * Dagger component of the ExperienceRecord screen (generated as DaggerExperienceRecordComponent).
 */
@ActivityScope
@Component(modules = ExperienceRecordModule.class, dependencies = AppComponent.class)
public interface ExperienceRecordComponent {
    void inject(ExperienceRecordActivity activity);
}
