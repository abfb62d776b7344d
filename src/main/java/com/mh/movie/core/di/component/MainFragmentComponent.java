/*
 * Supplies MainFragment's dependencies from MainFragmentModule and the AppComponent bindings,
 * under fragment scope.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.MainFragmentModule;
import com.mh.movie.core.mvp.ui.fragment.MainFragment;
import dagger.Component;

/**
 * Dagger component of the MainFragment screen (generated as DaggerMainFragmentComponent).
 */
@FragmentScope
@Component(modules = MainFragmentModule.class, dependencies = AppComponent.class)
public interface MainFragmentComponent {
    void inject(MainFragment fragment);
}
