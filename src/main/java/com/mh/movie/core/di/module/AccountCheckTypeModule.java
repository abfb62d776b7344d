/*
 * Binds the AccountCheckType contract: it returns the view supplied at construction and maps the
 * Model interface onto the concrete model, each cached per component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.AccountCheckTypeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the AccountCheckType screen: hands its view and model to the presenter.
 */
@Module
public class AccountCheckTypeModule {
    private final AccountCheckTypeContract.View view;

    /**
     * There is no no-argument constructor, so Dagger cannot create this module and the caller must
     * pass an instance when building the component.
     */
    public AccountCheckTypeModule(AccountCheckTypeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AccountCheckTypeContract.View provideAccountCheckTypeView() {
        return view;
    }

    @ActivityScope
    @Provides
    AccountCheckTypeContract.Model provideAccountCheckTypeModel(com.mh.movie.core.mvp.model.AccountCheckTypeModel model) {
        return model;
    }
}
