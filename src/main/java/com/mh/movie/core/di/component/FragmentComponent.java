package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.FragmentModule;
import com.mh.movie.core.mvp.ui.fragment.LeaderBoardFragment;
import dagger.Component;

/**
 * Dagger component of the LeaderBoard screen (generated as DaggerFragmentComponent).
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    void inject(LeaderBoardFragment fragment);
}
