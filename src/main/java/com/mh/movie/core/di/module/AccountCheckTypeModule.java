// Dagger module of the AccountCheckType screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.AccountCheckTypeContract;
import dagger.Module;
import dagger.Provides;

@Module
public class AccountCheckTypeModule {
    private final AccountCheckTypeContract.View view;

    public AccountCheckTypeModule(AccountCheckTypeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AccountCheckTypeContract.View provideAccountCheckTypeView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
