/*
 * Binds the Regist view and model, where the contract names its model interface simply Model.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.RegistContract;
import com.mh.movie.core.mvp.model.RegistModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Regist screen: hands its view and model to the presenter.
 */
@Module
public class RegistModule {
    private final RegistContract.RegistView view;

    /**
     * Keeps the caller's view for injection.
     */
    public RegistModule(RegistContract.RegistView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RegistContract.RegistView provideRegistView() {
        return view;
    }

    @ActivityScope
    @Provides
    RegistContract.Model provideRegistModel(RegistModel model) {
        return model;
    }
}
