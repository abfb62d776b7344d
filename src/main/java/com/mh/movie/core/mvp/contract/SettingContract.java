/*
 * Declares the settings contract. The model exposes six argument-free calls for account, privacy
 * and user settings, channels, user info and logout, each returning a raw String. The view
 * receives typed channel, logout and user-info responses.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.LoginOutResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the Setting screen: what its presenter asks of the view and of the model.
 */
public interface SettingContract {
    interface SettingView extends IView {
        void onChannelInfoResult(ChannelResponse channel);
        /**
         * The logout result is passed on as a LoginOutResponse, so the view gets the parsed reply
         * rather than a bare signal.
         */
        void onLoginOutSuccess(LoginOutResponse loginOutInfo);
        void onUserInfoResult(UserInfoResponse users);
    }

    interface SettingModel extends IModel {
        Observable<String> getAccountSettings();
        /**
         * These model calls take no arguments, so which account they concern is not passed in
         * here.
         */
        Observable<String> getChannels();
        Observable<String> getPrivacySettings();
        Observable<String> getUserInfo();
        Observable<String> getUserSettings();
        Observable<String> logout();
    }
}
