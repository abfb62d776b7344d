/*
 * Wires MyModule and AppComponent's exposed bindings into a fragment-scoped graph for MyFragment.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.di.module.MyModule;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;
import dagger.Component;

/**
 * Dagger component of the My screen (generated as DaggerMyComponent).
 */
@FragmentScope
@Component(modules = MyModule.class, dependencies = AppComponent.class)
public interface MyComponent {
    void inject(MyFragment fragment);
}
