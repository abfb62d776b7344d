/*
 * Supplies the HelpAndFeedBack view and model under their contract types; the model class is taken
 * from the ui.model package rather than the model package.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.HelpAndFeedBackContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the HelpAndFeedBack screen: hands its view and model to the presenter.
 */
@Module
public class HelpAndFeedBackModule {
    private final HelpAndFeedBackContract.HelpAndFeedBackView view;

    /**
     * The stored view is returned as is, with no copy or wrapping.
     */
    public HelpAndFeedBackModule(HelpAndFeedBackContract.HelpAndFeedBackView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HelpAndFeedBackContract.HelpAndFeedBackView provideHelpAndFeedBackView() {
        return view;
    }

    @ActivityScope
    @Provides
    HelpAndFeedBackContract.HelpAndFeedBackModel provideHelpAndFeedBackModel(com.mh.movie.core.mvp.ui.model.HelpAndFeedBackModel model) {
        return model;
    }
}
