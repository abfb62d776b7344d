/*
 * Dagger wiring for BindBankActivity: inject fills its injected members from BindBankModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.BindBankModule;
import com.mh.movie.core.mvp.ui.activity.BindBankActivity;
import dagger.Component;

/**
 * Dagger component of the BindBank screen (generated as DaggerBindBankComponent).
 */
@ActivityScope
@Component(modules = BindBankModule.class, dependencies = AppComponent.class)
public interface BindBankComponent {
    void inject(BindBankActivity activity);
}
