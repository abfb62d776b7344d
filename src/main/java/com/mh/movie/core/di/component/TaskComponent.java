/*
 * Wires TaskModule and AppComponent's exposed bindings into a fragment-scoped graph for
 * TaskFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.TaskModule;
import com.mh.movie.core.mvp.ui.fragment.TaskFragment;
import dagger.Component;

/**
 * Dagger component of the Task screen (generated as DaggerTaskComponent).
 */
@FragmentScope
@Component(modules = TaskModule.class, dependencies = AppComponent.class)
public interface TaskComponent {
    void inject(TaskFragment fragment);
}
