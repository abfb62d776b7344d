/*
 * Binds the BindBank contract: it returns the stored BindBankView and exposes the concrete
 * BindBankModel as BindBankApi, both cached per activity-scoped component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.BindBankContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the BindBank screen: hands its view and model to the presenter.
 */
@Module
public class BindBankModule {
    private final BindBankContract.BindBankView view;

    /**
     * The caller supplies the view, so this module must be passed to the component builder.
     */
    public BindBankModule(BindBankContract.BindBankView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindBankContract.BindBankView provideBindBankView() {
        return view;
    }

    @ActivityScope
    @Provides
    BindBankContract.BindBankApi provideBindBankApi(com.mh.movie.core.mvp.model.BindBankModel model) {
        return model;
    }
}
