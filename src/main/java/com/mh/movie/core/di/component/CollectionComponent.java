/*
 * Dagger wiring for CollectionActivity: inject fills its injected members from CollectionModule
 * plus AppComponent's exposed bindings, and ActivityScope bindings are created once per built
 * component.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.CollectionModule;
import com.mh.movie.core.mvp.ui.activity.CollectionActivity;
import dagger.Component;

/**
 * Dagger component of the Collection screen (generated as DaggerCollectionComponent).
 */
@ActivityScope
@Component(modules = CollectionModule.class, dependencies = AppComponent.class)
public interface CollectionComponent {
    void inject(CollectionActivity activity);
}
