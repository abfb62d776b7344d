/*
 * Exposes the MallWebView view supplied by the caller and a Dagger-built model as contract types
 * for one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MallWebViewContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the MallWebView screen: hands its view and model to the presenter.
 */
@Module
public class MallWebViewModule {
    private final MallWebViewContract.MallWebViewView view;

    /**
     * Fixed for the component's lifetime; a new screen needs a new module instance.
     */
    public MallWebViewModule(MallWebViewContract.MallWebViewView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MallWebViewContract.MallWebViewView provideMallWebViewView() {
        return view;
    }

    @ActivityScope
    @Provides
    MallWebViewContract.MallWebViewModel provideMallWebViewModel(com.mh.movie.core.mvp.model.MallWebViewModel model) {
        return model;
    }
}
