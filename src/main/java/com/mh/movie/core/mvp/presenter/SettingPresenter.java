/*
 * Backs the settings screen: it logs the user out, loads user info and channel info for the view,
 * and refreshes the locally held viewing history. A successful user-info load chains into
 * updateHistory, so the history is refreshed every time the profile is fetched. updateHistory
 * bypasses both the loading transformer and the view, writing only into PlayRecordStore. The
 * injected fields these calls rely on are cleared in onDestroy, after the base class tears down.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SettingContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.model.entity.response.LoginOutResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SettingPresenter extends MHBasePresenter<SettingContract.SettingModel, SettingContract.SettingView> {

    @Inject
    public SettingPresenter(SettingContract.SettingModel model, SettingContract.SettingView view) {
        super(model, view);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void logout(boolean pullToRefresh) {
        mModel.logout()
                .compose(loadingTransformer(application, mRootView, pullToRefresh))
                .subscribe(new ResponseSubscriber<LoginOutResponse>(errorHandler, new TypeToken<BaseResponse<LoginOutResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LoginOutResponse loginResponse) {
                        // The view is told first, and AnalysisManager.logout() is only reached
                        // after the view callback returns.
                        mRootView.onLoginOutSuccess(loginResponse);
                        AnalysisManager.logout();
                    }

                    // Both overrides only forward to the base class, so errors and failures get
                    // the default ResponseSubscriber handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(String failString) {
                        super.onFailure(failString);
                    }
                });
    }

    public void loadUserInfo(boolean pullToRefresh) {
        mModel.getUserInfo()
                .compose(loadingTransformer(application, mRootView, pullToRefresh))
                .subscribe(new ResponseSubscriber<UserInfoResponse>(errorHandler, new TypeToken<BaseResponse<UserInfoResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {
                        // The view is updated before the history refresh starts. The refresh is a
                        // separate request whose result never reaches the view.
                        mRootView.onUserInfoResult(userInfoResponse);
                        updateHistory();
                    }
                });
    }

    public void updateHistory() {
        // 更新本地的视频浏览记录
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application);
        // A new HistoryRepository is built on every call from the application's component rather
        // than being injected.
        HistoryRepository repository = new HistoryRepository(appComponent.c());
        repository.loadHistory()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(errorHandler, new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> userFavoriteResponse) {
                        Log.e("update history:", userFavoriteResponse.toString());
                        // The fetched list is handed to the PlayRecordStore instance returned by
                        // its static accessor. The Log call prints the whole list on every
                        // refresh.
                        PlayRecordStore.getPlayRecordStore().setPlayRecordList(userFavoriteResponse);
                    }
                });
    }

    public void loadChannels() {
        // Channel info always passes false as the loading flag and leaves errors and failures to
        // the base subscriber.
        mModel.getChannels().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<ChannelResponse>(errorHandler, new TypeToken<BaseResponse<ChannelResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ChannelResponse channelResponse) {
                        mRootView.onChannelInfoResult(channelResponse);
                    }
                });
    }
}
