/*
 * Binds the BankBind contract, using its BankBindView and BankBindApi names, under FragmentScope.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.BankBindContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the BankBind screen: hands its view and model to the presenter.
 */
@Module
public class BankBindModule {
    private final BankBindContract.BankBindView view;

    public BankBindModule(BankBindContract.BankBindView view) {
        this.view = view;
    }

    /**
     * FragmentScope means this module can only be installed in a FragmentScope component, because
     * Dagger rejects mismatched scopes at compile time.
     */
    @FragmentScope
    @Provides
    BankBindContract.BankBindView provideBankBindView() {
        return view;
    }

    @FragmentScope
    @Provides
    BankBindContract.BankBindApi provideBankBindApi(com.mh.movie.core.mvp.model.BankBindModel model) {
        return model;
    }
}
