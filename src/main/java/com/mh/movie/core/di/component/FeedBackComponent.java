/*
 * Dagger wiring for FeedBackActivity: inject fills its injected members from FeedBackModule plus
 * AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.FeedBackModule;
import com.mh.movie.core.mvp.ui.activity.FeedBackActivity;
import dagger.Component;

/**
 * Dagger component of the FeedBack screen (generated as DaggerFeedBackComponent).
 */
@ActivityScope
@Component(modules = FeedBackModule.class, dependencies = AppComponent.class)
public interface FeedBackComponent {
    void inject(FeedBackActivity activity);
}
