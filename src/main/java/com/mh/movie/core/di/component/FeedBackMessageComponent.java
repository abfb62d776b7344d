/*
 * Dagger wiring for FeedBackMessageActivity: inject fills its injected members from
 * FeedBackMessageModule plus AppComponent's exposed bindings, and ActivityScope bindings are
 * created once per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.FeedBackMessageModule;
import com.mh.movie.core.mvp.ui.activity.FeedBackMessageActivity;
import dagger.Component;

/**
 * Dagger component of the FeedBackMessage screen (generated as DaggerFeedBackMessageComponent).
 */
@ActivityScope
@Component(modules = FeedBackMessageModule.class, dependencies = AppComponent.class)
public interface FeedBackMessageComponent {
    void inject(FeedBackMessageActivity activity);
}
