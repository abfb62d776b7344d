/*
 * Wires RecommendModule and AppComponent's exposed bindings into a fragment-scoped graph for
 * RecommendFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.RecommendModule;
import com.mh.movie.core.mvp.ui.fragment.RecommendFragment;
import dagger.Component;

/**
 * Dagger component of the Recommend screen (generated as DaggerRecommendComponent).
 */
@FragmentScope
@Component(modules = RecommendModule.class, dependencies = AppComponent.class)
public interface RecommendComponent {
    void inject(RecommendFragment fragment);
}
