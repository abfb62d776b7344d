/*
 * Wires TvModule and AppComponent's exposed bindings into a fragment-scoped graph for TvFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.TvModule;
import com.mh.movie.core.mvp.ui.fragment.TvFragment;
import dagger.Component;

/**
 * Dagger component of the Tv screen (generated as DaggerTvComponent).
 */
@FragmentScope
@Component(modules = TvModule.class, dependencies = AppComponent.class)
public interface TvComponent {
    void inject(TvFragment fragment);
}
