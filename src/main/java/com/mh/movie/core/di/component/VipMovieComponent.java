/*
 * Wires VipMovieModule and AppComponent's exposed bindings into a fragment-scoped graph for
 * VipMovieFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.VipMovieModule;
import com.mh.movie.core.mvp.ui.fragment.VipMovieFragment;
import dagger.Component;

/**
 * Dagger component of the VipMovie screen (generated as DaggerVipMovieComponent).
 */
@FragmentScope
@Component(modules = VipMovieModule.class, dependencies = AppComponent.class)
public interface VipMovieComponent {
    void inject(VipMovieFragment fragment);
}
