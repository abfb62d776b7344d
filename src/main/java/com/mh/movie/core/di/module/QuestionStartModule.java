/*
 * Supplies the QuestionStart view and its Dagger-built model as their contract types for a single
 * activity-scoped component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.QuestionStartContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the QuestionStart screen: hands its view and model to the presenter.
 */
@Module
public class QuestionStartModule {
    private final QuestionStartContract.QuestionStartContractView view;

    /**
     * Stored in a final field, so all later requests receive the view from this call.
     */
    public QuestionStartModule(QuestionStartContract.QuestionStartContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    QuestionStartContract.QuestionStartContractView provideQuestionStartContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    QuestionStartContract.QuestionStartModel provideQuestionStartModel(com.mh.movie.core.mvp.model.QuestionStartModel model) {
        return model;
    }
}
