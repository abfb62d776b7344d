/*
 * Builds SearchActivity's activity-scoped graph from SearchModule and AppComponent through a
 * declared builder, so callers use these setter names.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.SearchModule;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import dagger.Component;

/**
 * Dagger component of the Search screen (generated as DaggerSearchComponent).
 */
@ActivityScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity activity);

    /**
     * Dagger generates this builder. build() throws IllegalStateException if appComponent was
     * never supplied.
     */
    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        /**
         * Takes the module instance the graph uses for SearchModule's bindings.
         */
        Builder activityModule(SearchModule module);

        SearchComponent build();
    }
}
