/*
 * Provides the UserInfo presenter with the UserInfoView captured at construction and the user
 * package's UserInfoModel as UserInfoContract.UserInfoModel, both ActivityScope.
 */
package com.mh.movie.core.di.module.user;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.user.UserInfoContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the UserInfo screen: hands its view and model to the presenter.
 */
@Module
public class UserInfoModule {
    private final UserInfoContract.UserInfoView view;

    public UserInfoModule(UserInfoContract.UserInfoView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.UserInfoView provideUserInfoView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.UserInfoModel provideUserInfoModel(com.mh.movie.core.mvp.model.user.UserInfoModel model) {
        return model;
    }
}
