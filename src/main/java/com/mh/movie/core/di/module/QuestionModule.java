/*
 * Exposes the Question view and model as contract types to an activity-scoped graph.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.QuestionContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Question screen: hands its view and model to the presenter.
 */
@Module
public class QuestionModule {
    private final QuestionContract.QuestionContractView view;

    /**
     * The view here implements QuestionContractView, the contract's own name for it.
     */
    public QuestionModule(QuestionContract.QuestionContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    QuestionContract.QuestionContractView provideQuestionContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    QuestionContract.QuestionModel provideQuestionModel(com.mh.movie.core.mvp.model.QuestionModel model) {
        return model;
    }
}
