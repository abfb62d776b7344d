/*
 * Wires QuickLoginModule and AppComponent's exposed bindings into an activity-scoped graph for
 * QuickLoginActivity, both from the login and user packages.
 */
package com.mh.movie.core.di.component.login;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.login.QuickLoginModule;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import dagger.Component;

/**
 * Dagger component of the QuickLogin screen (generated as DaggerQuickLoginComponent).
 */
@ActivityScope
@Component(modules = QuickLoginModule.class, dependencies = AppComponent.class)
public interface QuickLoginComponent {
    void inject(QuickLoginActivity activity);
}
