/*
 * Wires TestDaoModule and AppComponent's exposed bindings into an activity-scoped graph for
 * TestDaoActivity in the user package.
 */
package com.mh.movie.core.di.component.user;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.user.TestDaoModule;
import com.mh.movie.core.mvp.ui.activity.user.TestDaoActivity;
import dagger.Component;

/**
 * Dagger component of the TestDao screen (generated as DaggerTestDaoComponent).
 */
@ActivityScope
@Component(modules = TestDaoModule.class, dependencies = AppComponent.class)
public interface TestDaoComponent {
    void inject(TestDaoActivity activity);
}
