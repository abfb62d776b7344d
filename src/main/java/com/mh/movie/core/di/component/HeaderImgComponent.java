/*
 * Dagger wiring for HeaderImgActivity: inject fills its injected members from HeaderImgModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.HeaderImgModule;
import com.mh.movie.core.mvp.ui.activity.HeaderImgActivity;
import dagger.Component;

/**
 * Dagger component of the HeaderImg screen (generated as DaggerHeaderImgComponent).
 */
@ActivityScope
@Component(modules = HeaderImgModule.class, dependencies = AppComponent.class)
public interface HeaderImgComponent {
    void inject(HeaderImgActivity activity);
}
