// Dagger module of the ExperienceRecord screen: hands its view and model to the presenter.
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.ExperienceRecordContract;
import dagger.Module;
import dagger.Provides;

@Module
public class ExperienceRecordModule {
    private final ExperienceRecordContract.ExperienceRecordView view;

    public ExperienceRecordModule(ExperienceRecordContract.ExperienceRecordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ExperienceRecordContract.ExperienceRecordView provideExperienceRecordView() {
        return view;
    }

    // No model class for this screen in the tree yet: its Model binding is still missing.
}
