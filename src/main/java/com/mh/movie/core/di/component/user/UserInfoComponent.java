/*
 * Wires UserInfoModule and AppComponent's exposed bindings into an activity-scoped graph for
 * UserInfoActivity in the user package.
 */
package com.mh.movie.core.di.component.user;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.user.UserInfoModule;
import com.mh.movie.core.mvp.ui.activity.user.UserInfoActivity;
import dagger.Component;

/**
 * Dagger component of the UserInfo screen (generated as DaggerUserInfoComponent).
 */
@ActivityScope
@Component(modules = UserInfoModule.class, dependencies = AppComponent.class)
public interface UserInfoComponent {
    void inject(UserInfoActivity activity);
}
