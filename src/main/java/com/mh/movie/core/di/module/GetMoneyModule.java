/*
 * Feeds the GetMoney view given by the caller and the model Dagger constructs into the graph as
 * contract types.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.GetMoneyContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the GetMoney screen: hands its view and model to the presenter.
 */
@Module
public class GetMoneyModule {
    private final GetMoneyContract.GetMoneyView view;

    /**
     * A component built with this module serves this view to every request.
     */
    public GetMoneyModule(GetMoneyContract.GetMoneyView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GetMoneyContract.GetMoneyView provideGetMoneyView() {
        return view;
    }

    @ActivityScope
    @Provides
    GetMoneyContract.GetMoneyModel provideGetMoneyModel(com.mh.movie.core.mvp.model.GetMoneyModel model) {
        return model;
    }
}
