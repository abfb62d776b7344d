// Dagger module of the EditName screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.EditNameContract;
import dagger.Module;
import dagger.Provides;

@Module
public class EditNameModule {
    private final EditNameContract.EditNameContractView view;

    public EditNameModule(EditNameContract.EditNameContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EditNameContract.EditNameContractView provideEditNameContractView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
