/*
 * Makes the ExchangeRecord view given by the caller and the Dagger-created model injectable
 * through their contract types.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ExchangeRecordContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ExchangeRecord screen: hands its view and model to the presenter.
 */
@Module
public class ExchangeRecordModule {
    /**
     * Final, so the view cannot be swapped after the module is handed to the component.
     */
    private final ExchangeRecordContract.ExchangeRecordView view;

    public ExchangeRecordModule(ExchangeRecordContract.ExchangeRecordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ExchangeRecordContract.ExchangeRecordView provideExchangeRecordView() {
        return view;
    }

    @ActivityScope
    @Provides
    ExchangeRecordContract.ExchangeRecordModel provideExchangeRecordModel(com.mh.movie.core.mvp.model.ExchangeRecordModel model) {
        return model;
    }
}
