/*
 * Wires QuestionResultModule and the bindings AppComponent exposes into an activity-scoped graph
 * for QuestionResultActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.QuestionResultModule;
import com.mh.movie.core.mvp.ui.activity.QuestionResultActivity;
import dagger.Component;

/**
 * Dagger component of the QuestionResult screen (generated as DaggerQuestionResultComponent).
 */
@ActivityScope
@Component(modules = QuestionResultModule.class, dependencies = AppComponent.class)
public interface QuestionResultComponent {
    void inject(QuestionResultActivity activity);
}
