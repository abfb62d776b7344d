/*
 * Dagger wiring for AccountActivity: inject fills its injected members from AccountModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.AccountModule;
import com.mh.movie.core.mvp.ui.activity.AccountActivity;
import dagger.Component;

/**
 * Dagger component of the Account screen (generated as DaggerAccountComponent).
 */
@ActivityScope
@Component(modules = AccountModule.class, dependencies = AppComponent.class)
public interface AccountComponent {
    void inject(AccountActivity activity);
}
