/*
 * Wires QuestionStartModule and the bindings AppComponent exposes into an activity-scoped graph
 * for QuestionStartActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.QuestionStartModule;
import com.mh.movie.core.mvp.ui.activity.QuestionStartActivity;
import dagger.Component;

/**
 * Dagger component of the QuestionStart screen (generated as DaggerQuestionStartComponent).
 */
@ActivityScope
@Component(modules = QuestionStartModule.class, dependencies = AppComponent.class)
public interface QuestionStartComponent {
    void inject(QuestionStartActivity activity);
}
