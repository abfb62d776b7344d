package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.FragmentModule3;
import com.mh.movie.core.mvp.ui.fragment.RecommendFragment;
import dagger.Component;

/**
 * Dagger component of the Recommend screen (generated as DaggerFragmentComponent3).
 */
@FragmentScope
@Component(modules = FragmentModule3.class, dependencies = AppComponent.class)
public interface FragmentComponent3 {
    void inject(RecommendFragment fragment);
}
