/*
 * Holds the SystemMessageView the module is constructed with and exposes it, together with the
 * injected SystemMessageModel as the contract's Model, under ActivityScope, so a component built
 * with this module hands its presenter one instance of each.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SystemMessageContract;
import com.mh.movie.core.mvp.model.SystemMessageModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the SystemMessage screen: hands its view and model to the presenter.
 */
@Module
public class SystemMessageModule {
    private final SystemMessageContract.SystemMessageView view;

    public SystemMessageModule(SystemMessageContract.SystemMessageView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SystemMessageContract.SystemMessageView provideSystemMessageView() {
        return view;
    }

    @ActivityScope
    @Provides
    SystemMessageContract.Model provideSystemMessageModel(SystemMessageModel model) {
        return model;
    }
}
