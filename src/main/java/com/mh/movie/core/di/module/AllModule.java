// Dagger module of the All screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.AllContract;
import dagger.Module;
import dagger.Provides;

@Module
public class AllModule {
    private final AllContract.View view;

    public AllModule(AllContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AllContract.View provideAllView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
