/*
 * Wires MyCommentModule and the bindings AppComponent exposes into an activity-scoped graph for
 * MyCommentActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.MyCommentModule;
import com.mh.movie.core.mvp.ui.activity.MyCommentActivity;
import dagger.Component;

/**
 * Dagger component of the MyComment screen (generated as DaggerMyCommentComponent).
 */
@ActivityScope
@Component(modules = MyCommentModule.class, dependencies = AppComponent.class)
public interface MyCommentComponent {
    void inject(MyCommentActivity activity);
}
