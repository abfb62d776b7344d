/*
 * Wires SelectBankModule and the bindings AppComponent exposes into an activity-scoped graph for
 * SelectBankActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SelectBankModule;
import com.mh.movie.core.mvp.ui.activity.SelectBankActivity;
import dagger.Component;

/**
 * Dagger component of the SelectBank screen (generated as DaggerSelectBankComponent).
 */
@ActivityScope
@Component(modules = SelectBankModule.class, dependencies = AppComponent.class)
public interface SelectBankComponent {
    void inject(SelectBankActivity activity);
}
