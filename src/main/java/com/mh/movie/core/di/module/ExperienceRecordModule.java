/*
 * Hands the ExperienceRecord view and its model to the activity-scoped graph, each typed as its
 * contract interface.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ExperienceRecordContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ExperienceRecord screen: hands its view and model to the presenter.
 */
@Module
public class ExperienceRecordModule {
    private final ExperienceRecordContract.ExperienceRecordView view;

    /**
     * The caller's view becomes the only binding for the ExperienceRecord view type in this graph.
     */
    public ExperienceRecordModule(ExperienceRecordContract.ExperienceRecordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ExperienceRecordContract.ExperienceRecordView provideExperienceRecordView() {
        return view;
    }

    @ActivityScope
    @Provides
    ExperienceRecordContract.ExperienceRecordModel provideExperienceRecordModel(com.mh.movie.core.mvp.model.ExperienceRecordModel model) {
        return model;
    }
}
