/*
 * Wires RegistModule and AppComponent's exposed bindings into an activity-scoped graph for
 * RegistActivity in the user package.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.RegistModule;
import com.mh.movie.core.mvp.ui.activity.user.RegistActivity;
import dagger.Component;

/**
 * Dagger component of the Regist screen (generated as DaggerRegistComponent).
 */
@ActivityScope
@Component(modules = RegistModule.class, dependencies = AppComponent.class)
public interface RegistComponent {
    void inject(RegistActivity activity);
}
