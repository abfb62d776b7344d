/*
 * Dagger wiring for HelpAndFeedBackActivity: inject fills its injected members from
 * HelpAndFeedBackModule plus AppComponent's exposed bindings, and ActivityScope bindings are
 * created once per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.HelpAndFeedBackModule;
import com.mh.movie.core.mvp.ui.activity.HelpAndFeedBackActivity;
import dagger.Component;

/**
 * Dagger component of the HelpAndFeedBack screen (generated as DaggerHelpAndFeedBackComponent).
 */
@ActivityScope
@Component(modules = HelpAndFeedBackModule.class, dependencies = AppComponent.class)
public interface HelpAndFeedBackComponent {
    void inject(HelpAndFeedBackActivity activity);
}
