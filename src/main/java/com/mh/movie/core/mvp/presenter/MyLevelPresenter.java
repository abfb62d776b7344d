/*
 * Fetches the data for the level screen through three independent requests: the level rule list,
 * the score value configuration and the current user's info. Each takes a showLoading flag for
 * loadingTransformer. On a failure, each first runs the ResponseSubscriber's own callback and then
 * calls the view's onError with true and the message or throwable. The user-info request also
 * writes the result into AppConfig before updating the view. The three share no state, so they can
 * be issued in any order.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.MyLevelContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ScoreConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.ScoreValueConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyLevelPresenter extends MHBasePresenter<MyLevelContract.MyLevelModel, MyLevelContract.MyLevelView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MyLevelPresenter(MyLevelContract.MyLevelModel model, MyLevelContract.MyLevelView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Passes the rule list to showLevelConfigs as received; the presenter does no sorting or
     * filtering.
     */
    public void requestLevelConfigs(boolean showLoading) {
        mModel.getLevelRules()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<List<ScoreConfigResponse>>(errorHandler, new TypeToken<BaseResponse<List<ScoreConfigResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ScoreConfigResponse> data) {
                        mRootView.showLevelConfigs(data);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        mRootView.onError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onError(true, e);
                    }
                });
    }

    /**
     * Uses the model's getLevelInfo call but parses the body as a single ScoreValueConfigResponse,
     * which goes to showScoreIntro.
     */
    public void requestScoreValueConfig(boolean showLoading) {
        mModel.getLevelInfo()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<ScoreValueConfigResponse>(errorHandler, new TypeToken<BaseResponse<ScoreValueConfigResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ScoreValueConfigResponse data) {
                        mRootView.showScoreIntro(data);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        mRootView.onError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onError(true, e);
                    }
                });
    }

    public void requestUserInfo(boolean showLoading) {
        mModel.getUserInfo()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<UserInfoResponse>(errorHandler, new TypeToken<BaseResponse<UserInfoResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserInfoResponse data) {
                        // Saving happens before onUserInfoUpdated, so anything read back from
                        // AppConfig during that callback already sees the new data.
                        AppConfig.saveUserInfo(data);
                        mRootView.onUserInfoUpdated(data);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        // super.onFailure runs before the view is told, so the subscriber's
                        // inherited failure handling stays in place.
                        mRootView.onError(true, errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onError(true, e);
                    }
                });
    }
}
