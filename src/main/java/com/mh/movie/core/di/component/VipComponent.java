/*
 * One activity-scoped graph, built from VipModule and AppComponent's bindings, that injects both
 * VipActivity and VipFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.VipModule;
import com.mh.movie.core.mvp.ui.activity.VipActivity;
import com.mh.movie.core.mvp.ui.fragment.VipFragment;
import dagger.Component;

/**
 * Dagger component of the Vip screen (generated as DaggerVipComponent).
 */
@ActivityScope
@Component(modules = VipModule.class, dependencies = AppComponent.class)
public interface VipComponent {
    void inject(VipActivity activity);
    /**
     * This overload serves the fragment. Scoped objects are shared only through the same component
     * instance.
     */
    void inject(VipFragment fragment);
}
