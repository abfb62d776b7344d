/*
 * Gives the ConCurrent screen's Dagger component two activity-scoped bindings: the view object
 * passed to the constructor, and the contract's model interface bound to the concrete
 * ConCurrentModel. The presenter receives both from this module.
 */
package com.mh.movie.core.mvp.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ConCurrentContract;
import com.mh.movie.core.mvp.model.ConCurrentModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ConCurrent screen: hands its view and model to the presenter.
 */
@Module
public class ConCurrentModule {
    private final ConCurrentContract.ConCurrentContractView view;

    public ConCurrentModule(ConCurrentContract.ConCurrentContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConCurrentContract.ConCurrentContractView provideConCurrentContractView() {
        return view;
    }

    /**
     * Dagger must be able to build ConCurrentModel itself, either through its injectable
     * constructor or through another binding, for this parameter to be satisfied.
     */
    @ActivityScope
    @Provides
    ConCurrentContract.ConCurrentModel provideConCurrentModel(ConCurrentModel model) {
        return model;
    }
}
