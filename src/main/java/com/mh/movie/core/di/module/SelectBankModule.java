/*
 * Binds the SelectBank view given by the caller and a Dagger-made model to their contract
 * interfaces within one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SelectBankContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the SelectBank screen: hands its view and model to the presenter.
 */
@Module
public class SelectBankModule {
    private final SelectBankContract.SelectBankView view;

    /**
     * The view is fixed once the component is built.
     */
    public SelectBankModule(SelectBankContract.SelectBankView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SelectBankContract.SelectBankView provideSelectBankView() {
        return view;
    }

    @ActivityScope
    @Provides
    SelectBankContract.SelectBankModel provideSelectBankModel(com.mh.movie.core.mvp.model.SelectBankModel model) {
        return model;
    }
}
