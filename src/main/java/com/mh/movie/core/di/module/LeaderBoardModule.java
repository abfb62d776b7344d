/*
 * Registers the LeaderBoard view and model under fragment scope, so one instance of each serves a
 * fragment's component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.mh.movie.core.mvp.contract.LeaderBoardContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the LeaderBoard screen: hands its view and model to the presenter.
 */
@Module
public class LeaderBoardModule {
    private final LeaderBoardContract.LeaderBoardView view;

    /**
     * The view given here is the one every LeaderBoard view injection receives.
     */
    public LeaderBoardModule(LeaderBoardContract.LeaderBoardView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LeaderBoardContract.LeaderBoardView provideLeaderBoardView() {
        return view;
    }

    @FragmentScope
    @Provides
    LeaderBoardContract.LeaderBoardModel provideLeaderBoardModel(com.mh.movie.core.mvp.model.LeaderBoardModel model) {
        return model;
    }
}
