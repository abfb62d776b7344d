/*
 * Provides the Vip screen's View2, passed to the constructor, and VipModel as VipContract.Model,
 * both under ActivityScope, so a component using this module hands its presenter the same two
 * instances on each injection.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.VipContract;
import com.mh.movie.core.mvp.model.VipModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Vip screen: hands its view and model to the presenter.
 */
@Module
public class VipModule {
    private final VipContract.View2 view;

    public VipModule(VipContract.View2 view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    VipContract.View2 provideVipView() {
        return view;
    }

    @ActivityScope
    @Provides
    VipContract.Model provideVipModel(VipModel model) {
        return model;
    }
}
