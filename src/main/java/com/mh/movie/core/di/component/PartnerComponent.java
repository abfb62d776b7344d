/*
 * Wires PartnerModule and AppComponent's exposed bindings into an activity-scoped graph for
 * PartnerActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.PartnerModule;
import com.mh.movie.core.mvp.ui.activity.PartnerActivity;
import dagger.Component;

/**
 * Dagger component of the Partner screen (generated as DaggerPartnerComponent).
 */
@ActivityScope
@Component(modules = PartnerModule.class, dependencies = AppComponent.class)
public interface PartnerComponent {
    void inject(PartnerActivity activity);
}
