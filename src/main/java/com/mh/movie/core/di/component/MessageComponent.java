/*
 * Gives MessageActivity its dependencies, drawn from MessageModule and from AppComponent's
 * provision methods, with activity scope.
 */
package com.mh.movie.core.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.di.module.MessageModule;
import com.mh.movie.core.mvp.ui.activity.MessageActivity;
import dagger.Component;

/**
 * Dagger component of the Message screen (generated as DaggerMessageComponent).
 */
@ActivityScope
@Component(modules = MessageModule.class, dependencies = AppComponent.class)
public interface MessageComponent {
    void inject(MessageActivity activity);
}
