/*
 * Wires QuestionModule and AppComponent's exposed bindings into an activity-scoped graph for
 * QuestionActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.QuestionModule;
import com.mh.movie.core.mvp.ui.activity.QuestionActivity;
import dagger.Component;

/**
 * Dagger component of the Question screen (generated as DaggerQuestionComponent).
 */
@ActivityScope
@Component(modules = QuestionModule.class, dependencies = AppComponent.class)
public interface QuestionComponent {
    void inject(QuestionActivity activity);
}
