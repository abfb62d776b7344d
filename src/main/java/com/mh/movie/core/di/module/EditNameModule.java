/*
 * Puts the EditName view handed over at construction and a container-built model behind the
 * EditName contract interfaces.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.EditNameContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the EditName screen: hands its view and model to the presenter.
 */
@Module
public class EditNameModule {
    private final EditNameContract.EditNameContractView view;

    /**
     * Called once when the component is built, before any presenter is injected.
     */
    public EditNameModule(EditNameContract.EditNameContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EditNameContract.EditNameContractView provideEditNameContractView() {
        return view;
    }

    @ActivityScope
    @Provides
    EditNameContract.EditNameModel provideEditNameModel(com.mh.movie.core.mvp.model.EditNameModel model) {
        return model;
    }
}
