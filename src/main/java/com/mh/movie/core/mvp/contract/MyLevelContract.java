/*
 * Declares the level screen's contract, with four argument-free model calls each returning a raw
 * String. The presenter must turn them into the typed UserInfoResponse, the list of
 * ScoreConfigResponse and the ScoreValueConfigResponse that the view takes. The view also receives
 * failures as either a text or a Throwable.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ScoreConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.ScoreValueConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the MyLevel screen: what its presenter asks of the view and of the model.
 */
public interface MyLevelContract {
    interface MyLevelView extends IView {
        /**
         * Both onError overloads carry needAutoTry, and only the second argument differs between
         * them.
         */
        void onError(boolean needAutoTry, String tipMsg);
        void onError(boolean needAutoTry, Throwable error);
        void onUserInfoUpdated(UserInfoResponse userInfo);
        void showLevelConfigs(List<ScoreConfigResponse> levelConfigs);
        void showScoreIntro(ScoreValueConfigResponse scoreConfig);
    }

    interface MyLevelModel extends IModel {
        /**
         * None of these four calls takes an argument, so any user or paging context must already
         * sit on the model side.
         */
        Observable<String> getLevelInfo();
        Observable<String> getLevelRecords();
        Observable<String> getLevelRules();
        Observable<String> getUserInfo();
    }
}
