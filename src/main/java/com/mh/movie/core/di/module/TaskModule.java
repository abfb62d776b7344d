/*
 * Feeds the Task presenter: the view given to the constructor and the injected TaskModel, exposed
 * as TaskContract.Model, are both bound under FragmentScope, so the component that uses this
 * module must carry that scope.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.TaskContract;
import com.mh.movie.core.mvp.model.TaskModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Task screen: hands its view and model to the presenter.
 */
@Module
public class TaskModule {
    private final TaskContract.TaskView view;

    public TaskModule(TaskContract.TaskView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskContract.TaskView provideTaskView() {
        return view;
    }

    @FragmentScope
    @Provides
    TaskContract.Model provideTaskModel(TaskModel model) {
        return model;
    }
}
