/*
 * Dagger wiring for BindAliPayActivity: inject fills its injected members from BindAliPayModule
 * plus AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.BindAliPayModule;
import com.mh.movie.core.mvp.ui.activity.BindAliPayActivity;
import dagger.Component;

/**
 * Dagger component of the BindAliPay screen (generated as DaggerBindAliPayComponent).
 */
@ActivityScope
@Component(modules = BindAliPayModule.class, dependencies = AppComponent.class)
public interface BindAliPayComponent {
    void inject(BindAliPayActivity activity);
}
