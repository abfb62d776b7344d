/*
 * Binds the BindAliPay contract: it returns the stored BindAliPayView and exposes the concrete
 * BindAliPayModel as BindAliPayApi, both activity-scoped.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.BindAliPayContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the BindAliPay screen: hands its view and model to the presenter.
 */
@Module
public class BindAliPayModule {
    private final BindAliPayContract.BindAliPayView view;

    /**
     * The view must be given here, so the component cannot be built without an instance of this
     * module.
     */
    public BindAliPayModule(BindAliPayContract.BindAliPayView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindAliPayContract.BindAliPayView provideBindAliPayView() {
        return view;
    }

    @ActivityScope
    @Provides
    BindAliPayContract.BindAliPayApi provideBindAliPayApi(com.mh.movie.core.mvp.model.BindAliPayModel model) {
        return model;
    }
}
