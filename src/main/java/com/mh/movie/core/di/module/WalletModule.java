/*
 * Hands the Wallet presenter its WalletView, captured by the constructor, and the injected
 * WalletModel exposed through WalletContract.WalletApi; both bindings are ActivityScope, one
 * instance each per component built with this module.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.WalletContract;
import com.mh.movie.core.mvp.model.WalletModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Wallet screen: hands its view and model to the presenter.
 */
@Module
public class WalletModule {
    private final WalletContract.WalletView view;

    public WalletModule(WalletContract.WalletView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WalletContract.WalletView provideWalletView() {
        return view;
    }

    @ActivityScope
    @Provides
    WalletContract.WalletApi provideWalletApi(WalletModel model) {
        return model;
    }
}
