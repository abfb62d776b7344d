/*
 * Wires PartnerListModule and the bindings AppComponent publishes into an activity-scoped graph
 * for PartnerListActivity.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.PartnerListModule;
import com.mh.movie.core.mvp.ui.activity.PartnerListActivity;
import dagger.Component;

/**
 * Dagger component of the PartnerList screen (generated as DaggerPartnerListComponent).
 */
@ActivityScope
@Component(modules = PartnerListModule.class, dependencies = AppComponent.class)
public interface PartnerListComponent {
    void inject(PartnerListActivity activity);
}
