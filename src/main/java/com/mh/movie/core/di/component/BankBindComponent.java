/*
 * Dagger wiring for BankBindFragment: inject fills the fragment's injected members from
 * BankBindModule plus AppComponent's exposed bindings, and FragmentScope bindings are created once
 * per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.BankBindModule;
import com.mh.movie.core.mvp.ui.fragment.BankBindFragment;
import dagger.Component;

/**
 * Dagger component of the BankBind screen (generated as DaggerBankBindComponent).
 */
@FragmentScope
@Component(modules = BankBindModule.class, dependencies = AppComponent.class)
public interface BankBindComponent {
    void inject(BankBindFragment fragment);
}
