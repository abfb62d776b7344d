/*
 * Wires SetInvitationBindModule and the bindings AppComponent publishes into an activity-scoped
 * graph for SetInvitationBindActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SetInvitationBindModule;
import com.mh.movie.core.mvp.ui.activity.SetInvitationBindActivity;
import dagger.Component;

/**
 * Dagger component of the SetInvitationBind screen (generated as DaggerSetInvitationBindComponent).
 */
@ActivityScope
@Component(modules = SetInvitationBindModule.class, dependencies = AppComponent.class)
public interface SetInvitationBindComponent {
    void inject(SetInvitationBindActivity activity);
}
