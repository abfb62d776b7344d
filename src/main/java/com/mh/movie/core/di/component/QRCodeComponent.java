/*
 * One activity-scoped graph, built from QRCodeModule and AppComponent's bindings, that can inject
 * both QRCodeActivity1 and QRCodeFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.QRCodeModule;
import com.mh.movie.core.mvp.ui.activity.QRCodeActivity1;
import com.mh.movie.core.mvp.ui.fragment.QRCodeFragment;
import dagger.Component;

/**
 * Dagger component of the QRCode screen (generated as DaggerQRCodeComponent).
 */
@ActivityScope
@Component(modules = QRCodeModule.class, dependencies = AppComponent.class)
public interface QRCodeComponent {
    void inject(QRCodeActivity1 activity);
    /**
     * This overload serves the fragment. It shares scoped objects with the activity only when both
     * are injected through the same component instance.
     */
    void inject(QRCodeFragment fragment);
}
