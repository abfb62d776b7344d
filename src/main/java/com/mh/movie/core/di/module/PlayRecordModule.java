/*
 * Binds the PlayRecord view and model, both declared inside the contract named RecordContract
 * rather than PlayRecordContract.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.RecordContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the PlayRecord screen: hands its view and model to the presenter.
 */
@Module
public class PlayRecordModule {
    private final RecordContract.PlayRecordView view;

    /**
     * The view type comes from RecordContract, so implementers import that contract.
     */
    public PlayRecordModule(RecordContract.PlayRecordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecordContract.PlayRecordView providePlayRecordView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecordContract.PlayRecordModel providePlayRecordModel(com.mh.movie.core.mvp.model.PlayRecordModel model) {
        return model;
    }
}
