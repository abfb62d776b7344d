/*
 * Wires InviteModule and the bindings AppComponent exposes into an activity-scoped graph for
 * MyInviteActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.InviteModule;
import com.mh.movie.core.mvp.ui.activity.MyInviteActivity;
import dagger.Component;

/**
 * Dagger component of the MyInvite screen (generated as DaggerInviteComponent).
 */
@ActivityScope
@Component(modules = InviteModule.class, dependencies = AppComponent.class)
public interface InviteComponent {
    void inject(MyInviteActivity activity);
}
