/*
 * Wires UserModule and AppComponent's exposed bindings into an activity-scoped graph for
 * UserActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.UserModule;
import com.mh.movie.core.mvp.ui.activity.UserActivity;
import dagger.Component;

/**
 * Dagger component of the User screen (generated as DaggerUserComponent).
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(UserActivity activity);
}
