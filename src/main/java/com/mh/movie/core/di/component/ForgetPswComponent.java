/*
 * Dagger wiring for the user ForgetPswActivity: inject fills its injected members from
 * ForgetPswModule, taken from the mvp.module package, plus AppComponent's exposed bindings, all at
 * ActivityScope.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.module.ForgetPswModule;
import com.mh.movie.core.mvp.ui.activity.user.ForgetPswActivity;
import dagger.Component;

/**
 * Dagger component of the ForgetPsw screen (generated as DaggerForgetPswComponent).
 */
@ActivityScope
@Component(modules = ForgetPswModule.class, dependencies = AppComponent.class)
public interface ForgetPswComponent {
    void inject(ForgetPswActivity activity);
}
