/*
 * Binds the Capture contract: it returns the stored CaptureView and exposes the concrete
 * CaptureModel under the CaptureApi interface, both activity-scoped.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CaptureContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Capture screen: hands its view and model to the presenter.
 */
@Module
public class CaptureModule {
    private final CaptureContract.CaptureView view;

    /**
     * Needs the view at construction, so the caller must hand this module to the builder.
     */
    public CaptureModule(CaptureContract.CaptureView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CaptureContract.CaptureView provideCaptureView() {
        return view;
    }

    @ActivityScope
    @Provides
    CaptureContract.CaptureApi provideCaptureModel(com.mh.movie.core.mvp.model.CaptureModel model) {
        return model;
    }
}
