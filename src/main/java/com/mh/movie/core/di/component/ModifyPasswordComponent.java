/*
 * Builds the activity-scoped graph for ModifyPasswordActivity from ModifyPasswordModule and the
 * bindings AppComponent publishes.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.ModifyPasswordModule;
import com.mh.movie.core.mvp.ui.activity.ModifyPasswordActivity;
import dagger.Component;

/**
 * Dagger component of the ModifyPassword screen (generated as DaggerModifyPasswordComponent).
 */
@ActivityScope
@Component(modules = ModifyPasswordModule.class, dependencies = AppComponent.class)
public interface ModifyPasswordComponent {
    void inject(ModifyPasswordActivity activity);
}
