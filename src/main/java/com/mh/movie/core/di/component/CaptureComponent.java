/*
 * Dagger wiring for the zxing CaptureActivity: inject fills its injected members from
 * CaptureModule plus AppComponent's exposed bindings, and ActivityScope bindings are created once
 * per built component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.CaptureModule;
import com.mh.movie.core.mvp.ui.activity.zxing.activity.CaptureActivity;
import dagger.Component;

/**
 * Dagger component of the Capture screen (generated as DaggerCaptureComponent).
 */
@ActivityScope
@Component(modules = CaptureModule.class, dependencies = AppComponent.class)
public interface CaptureComponent {
    void inject(CaptureActivity activity);
}
