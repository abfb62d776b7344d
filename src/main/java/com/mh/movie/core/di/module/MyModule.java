/*
 * Supplies the My view and model to a fragment-scoped graph as contract types.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.MyContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the My screen: hands its view and model to the presenter.
 */
@Module
public class MyModule {
    private final MyContract.MyView view;

    /**
     * Keeps the view passed by the caller.
     */
    public MyModule(MyContract.MyView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyContract.MyView provideMyView() {
        return view;
    }

    @FragmentScope
    @Provides
    MyContract.MyModel provideMyModel(com.mh.movie.core.mvp.model.MyModel model) {
        return model;
    }
}
