package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.FragmentModule2;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;
import dagger.Component;

/**
 * Dagger component of the My screen (generated as DaggerFragmentComponent2).
 */
@FragmentScope
@Component(modules = FragmentModule2.class, dependencies = AppComponent.class)
public interface FragmentComponent2 {
    void inject(MyFragment fragment);
}
