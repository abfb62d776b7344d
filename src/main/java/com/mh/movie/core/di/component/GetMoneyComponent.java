/*
 * Dagger wiring for GetMoneyActivity: inject fills its injected members from GetMoneyModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.GetMoneyModule;
import com.mh.movie.core.mvp.ui.activity.GetMoneyActivity;
import dagger.Component;

/**
 * Dagger component of the GetMoney screen (generated as DaggerGetMoneyComponent).
 */
@ActivityScope
@Component(modules = GetMoneyModule.class, dependencies = AppComponent.class)
public interface GetMoneyComponent {
    void inject(GetMoneyActivity activity);
}
