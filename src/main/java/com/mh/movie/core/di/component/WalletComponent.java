/*
 * Wires WalletModule and AppComponent's exposed bindings into an activity-scoped graph for
 * WalletActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.WalletModule;
import com.mh.movie.core.mvp.ui.activity.WalletActivity;
import dagger.Component;

/**
 * Dagger component of the Wallet screen (generated as DaggerWalletComponent).
 */
@ActivityScope
@Component(modules = WalletModule.class, dependencies = AppComponent.class)
public interface WalletComponent {
    void inject(WalletActivity activity);
}
