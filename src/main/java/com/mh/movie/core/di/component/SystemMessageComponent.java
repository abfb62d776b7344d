/*
 * Wires SystemMessageModule and the bindings AppComponent publishes into an activity-scoped graph
 * for SystemMessageActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SystemMessageModule;
import com.mh.movie.core.mvp.ui.activity.SystemMessageActivity;
import dagger.Component;

/**
 * Dagger component of the SystemMessage screen (generated as DaggerSystemMessageComponent).
 */
@ActivityScope
@Component(modules = SystemMessageModule.class, dependencies = AppComponent.class)
public interface SystemMessageComponent {
    void inject(SystemMessageActivity activity);
}
