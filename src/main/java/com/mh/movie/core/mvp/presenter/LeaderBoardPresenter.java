/*
 * Presenter for the leaderboard screen with no request methods. It extends BasePresenter directly
 * and only carries the framework objects that Dagger injects.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.LeaderBoardContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LeaderBoardPresenter extends BasePresenter<LeaderBoardContract.LeaderBoardModel, LeaderBoardContract.LeaderBoardView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public LeaderBoardPresenter(LeaderBoardContract.LeaderBoardModel model, LeaderBoardContract.LeaderBoardView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the presenter with no reference to any injected object once the base teardown has
        // finished.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
