/*
 * Dagger wiring for ExchangeRecordActivity: inject fills its injected members from
 * ExchangeRecordModule plus AppComponent's exposed bindings, and ActivityScope bindings are
 * created once per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.ExchangeRecordModule;
import com.mh.movie.core.mvp.ui.activity.ExchangeRecordActivity;
import dagger.Component;

/**
 * Dagger component of the ExchangeRecord screen (generated as DaggerExchangeRecordComponent).
 */
@ActivityScope
@Component(modules = ExchangeRecordModule.class, dependencies = AppComponent.class)
public interface ExchangeRecordComponent {
    void inject(ExchangeRecordActivity activity);
}
