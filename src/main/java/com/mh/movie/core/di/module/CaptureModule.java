// Dagger module of the Capture screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.CaptureContract;
import dagger.Module;
import dagger.Provides;

@Module
public class CaptureModule {
    private final CaptureContract.CaptureView view;

    public CaptureModule(CaptureContract.CaptureView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CaptureContract.CaptureView provideCaptureView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
