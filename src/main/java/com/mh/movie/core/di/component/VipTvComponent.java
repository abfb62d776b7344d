/*
 * Wires VipTvModule and AppComponent's exposed bindings into a fragment-scoped graph for
 * VipTvFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.VipTvModule;
import com.mh.movie.core.mvp.ui.fragment.VipTvFragment;
import dagger.Component;

/**
 * Dagger component of the VipTv screen (generated as DaggerVipTvComponent).
 */
@FragmentScope
@Component(modules = VipTvModule.class, dependencies = AppComponent.class)
public interface VipTvComponent {
    void inject(VipTvFragment fragment);
}
