package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.ActivityModule;
import com.mh.movie.core.mvp.ui.activity.MyCommentActivity;
import dagger.Component;

/**
 * Dagger component of the MyComment screen (generated as DaggerActivityComponent).
 */
@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    void inject(MyCommentActivity activity);
}
