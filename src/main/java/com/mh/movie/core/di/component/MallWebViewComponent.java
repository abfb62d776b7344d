/*
 * Resolves MallWebViewActivity's dependencies from MallWebViewModule together with what
 * AppComponent exposes, in an activity-scoped graph.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.MallWebViewModule;
import com.mh.movie.core.mvp.ui.activity.MallWebViewActivity;
import dagger.Component;

/**
 * Dagger component of the MallWebView screen (generated as DaggerMallWebViewComponent).
 */
@ActivityScope
@Component(modules = MallWebViewModule.class, dependencies = AppComponent.class)
public interface MallWebViewComponent {
    void inject(MallWebViewActivity activity);
}
