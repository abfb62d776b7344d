/*
 * Wires PartnerRightModule and the bindings AppComponent publishes into an activity-scoped graph
 * for PartnerRightActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.PartnerRightModule;
import com.mh.movie.core.mvp.ui.activity.PartnerRightActivity;
import dagger.Component;

/**
 * Dagger component of the PartnerRight screen (generated as DaggerPartnerRightComponent).
 */
@ActivityScope
@Component(modules = PartnerRightModule.class, dependencies = AppComponent.class)
public interface PartnerRightComponent {
    void inject(PartnerRightActivity activity);
}
