/*
 * Combines LeaderBoardModule with AppComponent's published bindings into a fragment-scoped graph
 * for LeaderBoardFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.LeaderBoardModule;
import com.mh.movie.core.mvp.ui.fragment.LeaderBoardFragment;
import dagger.Component;

/**
 * Dagger component of the LeaderBoard screen (generated as DaggerLeaderBoardComponent).
 */
@FragmentScope
@Component(modules = LeaderBoardModule.class, dependencies = AppComponent.class)
public interface LeaderBoardComponent {
    void inject(LeaderBoardFragment fragment);
}
