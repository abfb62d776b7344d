/*
 * Declares the splash contract. The model covers app config, server time, start page and splash
 * ad, notice, barrage rule and random barrage, exchange center, login, and saving agreement and
 * first-launch flags, each as a raw String. The view learns when ads and the notice are loaded and
 * when login has finished.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.LoginRequest;
import com.mh.movie.core.mvp.model.entity.response.AdsResponse;
import com.mh.movie.core.mvp.model.entity.response.NoticeResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Splash screen: what its presenter asks of the view and of the model.
 */
public interface SplashContract {
    interface SplashView extends IView {
        /**
         * Three values arrive together: a long time, the typed ad list and a ready flag, so the
         * view can wait until ready before showing them.
         */
        void onAdsLoaded(long time, List<AdsResponse> ads, boolean ready);
        void onLoginFinished();
        void onNoticeLoaded(NoticeResponse response);
    }

    interface SplashModel extends IModel {
        Observable<String> getAppConfig();
        /**
         * The two barrage calls each take a refresh flag, named refresh here and pullToRefresh
         * below.
         */
        Observable<String> getBarrageRule(boolean refresh);
        Observable<String> getExchangeCenter();
        Observable<String> getNotice();
        Observable<String> getRandomBarrage(boolean pullToRefresh);
        Observable<String> getServerTime();
        Observable<String> getSplashAd();
        Observable<String> getStartPage();
        Observable<String> login(LoginRequest request);
        /**
         * Both save calls take a boolean and still reply through an Observable, so they complete
         * only once subscribed.
         */
        Observable<String> saveAgreement(boolean isAgree);
        Observable<String> saveFirstLaunch(boolean mIsFirstLaunch);
    }
}
