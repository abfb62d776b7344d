/*
 * Gives the ForgetPsw screen's component activity-scoped bindings for the view passed in at
 * construction and for the contract's model interface. The presenter obtains both through
 * injection.
 */
package com.mh.movie.core.mvp.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ForgetPswContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the ForgetPsw screen: hands its view and model to the presenter.
 */
@Module
public class ForgetPswModule {
    private final ForgetPswContract.ForgetPswContractView view;

    public ForgetPswModule(ForgetPswContract.ForgetPswContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ForgetPswContract.ForgetPswContractView provideForgetPswContractView() {
        return view;
    }

    /**
     * The parameter is the concrete class from the model package, which is returned as the
     * contract's nested ForgetPswModel interface of the same simple name.
     */
    @ActivityScope
    @Provides
    ForgetPswContract.ForgetPswModel provideForgetPswModel(com.mh.movie.core.mvp.model.ForgetPswModel model) {
        return model;
    }
}
