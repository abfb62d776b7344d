/*
 * Binds the QuestionResult view given at construction and the model Dagger constructs to their
 * contract interfaces within one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.QuestionResultContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the QuestionResult screen: hands its view and model to the presenter.
 */
@Module
public class QuestionResultModule {
    private final QuestionResultContract.QuestionResultContractView view;

    /**
     * The component cannot be assembled until this view instance is passed in.
     */
    public QuestionResultModule(QuestionResultContract.QuestionResultContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    QuestionResultContract.QuestionResultContractView provideQuestionResultContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    QuestionResultContract.QuestionResultModel provideQuestionResultModel(com.mh.movie.core.mvp.model.QuestionResultModel model) {
        return model;
    }
}
