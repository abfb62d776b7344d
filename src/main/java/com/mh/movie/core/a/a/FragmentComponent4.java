package com.mh.movie.core.a.a;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.a.b.FragmentModule4;
import com.mh.movie.core.mvp.ui.fragment.BankBindFragment;
import dagger.Component;

/**
 * Dagger component of the BankBind screen (generated as DaggerFragmentComponent4).
 */
@FragmentScope
@Component(modules = FragmentModule4.class, dependencies = AppComponent.class)
public interface FragmentComponent4 {
    void inject(BankBindFragment fragment);
}
