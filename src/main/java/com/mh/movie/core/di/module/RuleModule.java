/*
 * Makes the Rule view passed in and a Dagger-created model injectable through their contract
 * interfaces.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.RuleContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Rule screen: hands its view and model to the presenter.
 */
@Module
public class RuleModule {
    private final RuleContract.RuleContractView view;

    /**
     * The view implements RuleContractView, the contract's name for it.
     */
    public RuleModule(RuleContract.RuleContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RuleContract.RuleContractView provideRuleContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    RuleContract.RuleModel provideRuleModel(com.mh.movie.core.mvp.model.RuleModel model) {
        return model;
    }
}
