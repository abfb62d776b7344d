/*
 * Binds the VipTv screen's View2, taken at construction, and the injected VipTvModel under the
 * contract's VipTvApi interface; both are FragmentScope, so anything asking for VipTvApi in that
 * component gets the one VipTvModel.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.VipTvContract;
import com.mh.movie.core.mvp.model.VipTvModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the VipTv screen: hands its view and model to the presenter.
 */
@Module
public class VipTvModule {
    private final VipTvContract.View2 view;

    public VipTvModule(VipTvContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    VipTvContract.View2 provideVipTvView() {
        return view;
    }

    @FragmentScope
    @Provides
    VipTvContract.VipTvApi provideVipTvApi(VipTvModel model) {
        return model;
    }
}
