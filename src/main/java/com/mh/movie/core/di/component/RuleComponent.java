/*
 * Wires RuleModule and AppComponent's exposed bindings into an activity-scoped graph for
 * RuleActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.RuleModule;
import com.mh.movie.core.mvp.ui.activity.RuleActivity;
import dagger.Component;

/**
 * Dagger component of the Rule screen (generated as DaggerRuleComponent).
 */
@ActivityScope
@Component(modules = RuleModule.class, dependencies = AppComponent.class)
public interface RuleComponent {
    void inject(RuleActivity activity);
}
