/*
 * Wires TvplayDetailModule and the bindings AppComponent publishes into an activity-scoped graph
 * for TvplayDetailActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.TvplayDetailModule;
import com.mh.movie.core.mvp.ui.activity.TvplayDetailActivity;
import dagger.Component;

/**
 * Dagger component of the TvplayDetail screen (generated as DaggerTvplayDetailComponent).
 */
@ActivityScope
@Component(modules = TvplayDetailModule.class, dependencies = AppComponent.class)
public interface TvplayDetailComponent {
    void inject(TvplayDetailActivity activity);
}
