/*
 * Declares an empty view and model pair for the leaderboard screen, inheriting only what IView and
 * IModel define.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the LeaderBoard screen: what its presenter asks of the view and of the model.
 */
public interface LeaderBoardContract {
    interface LeaderBoardView extends IView {
    }

    interface LeaderBoardModel extends IModel {
    }
}
