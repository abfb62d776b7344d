/*
 * Binds the Account contract: it hands out the stored view and maps the Model interface onto the
 * concrete AccountModel, both activity-scoped.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.AccountContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Account screen: hands its view and model to the presenter.
 */
@Module
public class AccountModule {
    private final AccountContract.View view;

    /**
     * Requires the view up front, so the component builder must receive this module instance.
     */
    public AccountModule(AccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AccountContract.View provideAccountView() {
        return view;
    }

    @ActivityScope
    @Provides
    AccountContract.Model provideAccountModel(com.mh.movie.core.mvp.model.AccountModel model) {
        return model;
    }
}
