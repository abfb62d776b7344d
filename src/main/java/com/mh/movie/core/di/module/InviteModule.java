/*
 * Binds the view and model of the MyInvite contract, even though the module name drops the My
 * prefix.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MyInviteContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the MyInvite screen: hands its view and model to the presenter.
 */
@Module
public class InviteModule {
    private final MyInviteContract.MyInviteView view;

    /**
     * The view has to implement the MyInvite view interface.
     */
    public InviteModule(MyInviteContract.MyInviteView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyInviteContract.MyInviteView provideMyInviteView() {
        return view;
    }

    @ActivityScope
    @Provides
    MyInviteContract.MyInviteModel provideMyInviteModel(com.mh.movie.core.mvp.model.MyInviteModel model) {
        return model;
    }
}
