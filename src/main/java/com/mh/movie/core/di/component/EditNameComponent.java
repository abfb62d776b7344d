/*
 * Dagger wiring for EditNameActivity: inject fills its injected members from EditNameModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.EditNameModule;
import com.mh.movie.core.mvp.ui.activity.EditNameActivity;
import dagger.Component;

/**
 * Dagger component of the EditName screen (generated as DaggerEditNameComponent).
 */
@ActivityScope
@Component(modules = EditNameModule.class, dependencies = AppComponent.class)
public interface EditNameComponent {
    void inject(EditNameActivity activity);
}
