/*
 * Dagger wiring for AccountCheckTypeActivity: inject fills its injected members from
 * AccountCheckTypeModule and the bindings AppComponent exposes, with ActivityScope bindings shared
 * within one built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.AccountCheckTypeModule;
import com.mh.movie.core.mvp.ui.activity.AccountCheckTypeActivity;
import dagger.Component;

/**
 * Dagger component of the AccountCheckType screen (generated as DaggerAccountCheckTypeComponent).
 */
@ActivityScope
@Component(modules = AccountCheckTypeModule.class, dependencies = AppComponent.class)
public interface AccountCheckTypeComponent {
    void inject(AccountCheckTypeActivity activity);
}
