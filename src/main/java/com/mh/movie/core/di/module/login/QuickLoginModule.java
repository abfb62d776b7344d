/*
 * Binds the shared LoginContract to QuickLoginModel: the LoginView given to the constructor is
 * returned as is, and QuickLoginModel is injected and exposed as LoginContract.LoginModel, both
 * once per ActivityScope component.
 */
package com.mh.movie.core.di.module.login;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.user.LoginContract;
import com.mh.movie.core.mvp.model.user.QuickLoginModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the QuickLogin screen: hands its view and model to the presenter.
 */
@Module
public class QuickLoginModule {
    private final LoginContract.LoginView view;

    public QuickLoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.LoginView provideLoginView() {
        return view;
    }

    @ActivityScope
    @Provides
    LoginContract.LoginModel provideLoginModel(QuickLoginModel model) {
        return model;
    }
}
