/*
 * Wires MovieFragmentModule and AppComponent's exposed bindings into a fragment-scoped graph for
 * MovieFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.MovieFragmentModule;
import com.mh.movie.core.mvp.ui.fragment.MovieFragment;
import dagger.Component;

/**
 * Dagger component of the Movie screen (generated as DaggerMovieFragmentComponent).
 */
@FragmentScope
@Component(modules = MovieFragmentModule.class, dependencies = AppComponent.class)
public interface MovieFragmentComponent {
    void inject(MovieFragment fragment);
}
