/*
 * Builds SubscribeActivity's activity-scoped graph from SubscribeModule and AppComponent, through
 * a declared builder whose setters carry a "with" prefix.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SubscribeModule;
import com.mh.movie.core.mvp.ui.activity.SubscribeActivity;
import dagger.Component;

/**
 * Dagger component of the Subscribe screen (generated as DaggerSubscribeComponent).
 */
@ActivityScope
@Component(modules = SubscribeModule.class, dependencies = AppComponent.class)
public interface SubscribeComponent {
    void inject(SubscribeActivity activity);

    /**
     * Dagger generates this builder. build() throws IllegalStateException when withAppComponent
     * was not called first.
     */
    @Component.Builder
    interface Builder {
        Builder withAppComponent(AppComponent appComponent);

        /**
         * Supplies the module instance behind SubscribeModule's bindings in this graph.
         */
        Builder withSubscribeModule(SubscribeModule module);

        SubscribeComponent build();
    }
}
