/*
 * Binds both sides of UserTestContract: the UserTestView given to the constructor and the injected
 * TestDaoModel, exposed as UserTestContract.UserTestModel, are bound under ActivityScope, so the
 * presenter of that component receives one view and one model.
 */
package com.mh.movie.core.di.module.user;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.user.UserTestContract;
import com.mh.movie.core.mvp.model.user.TestDaoModel;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the TestDao screen: hands its view and model to the presenter.
 */
@Module
public class TestDaoModule {
    private final UserTestContract.UserTestView view;

    public TestDaoModule(UserTestContract.UserTestView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserTestContract.UserTestView provideUserTestView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserTestContract.UserTestModel provideUserTestModel(TestDaoModel model) {
        return model;
    }
}
