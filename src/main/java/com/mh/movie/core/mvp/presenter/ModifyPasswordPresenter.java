/*
 * Runs the two network calls of the password-change screen through the injected model: sending a
 * captcha request and submitting the new password. Each call is wrapped by loadingTransformer with
 * the caller's showLoading flag. Each is consumed by a ResponseSubscriber that gets the injected
 * errorHandler and a Gson TypeToken capturing the full BaseResponse<T> generic type, which erasure
 * would otherwise lose. A successful password change replaces the stored token and uid through
 * AppConfig and then asks the view to open the settings screen.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.mvp.contract.ModifyPasswordContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.TokenAndUidResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ModifyPasswordPresenter extends MHBasePresenter<ModifyPasswordContract.ModifyPasswordModel, ModifyPasswordContract.ModifyPasswordView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ModifyPasswordPresenter(ModifyPasswordContract.ModifyPasswordModel model, ModifyPasswordContract.ModifyPasswordView rootView) {
        super(model, rootView);
    }

    /**
     * Calls super.onDestroy() first, then nulls the injected fields. The success callbacks read
     * application and errorHandler, so no request should start after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * showLoading goes straight to loadingTransformer; the success callback ignores the Integer
     * payload and only reads application for its context.
     */
    public void sendCaptcha(CaptchaRequest param, boolean showLoading) {
        mModel.sendCaptcha(param)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Integer data) {
                        T.showShort(application.getBaseContext(), "验证码已发送");
                    }
                });
    }

    /**
     * The token and uid come from the server's response to this call, so a successful change
     * switches the stored credentials to the returned ones. They are saved before
     * launchSettingActivity, so they are in place before the view moves on.
     */
    public void changePassword(AccountCommonRequest param, boolean showLoading) {
        mModel.modifyPassword(param)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<TokenAndUidResponse>(errorHandler, new TypeToken<BaseResponse<TokenAndUidResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(TokenAndUidResponse data) {
                        T.showShort(application.getBaseContext(), "修改成功");
                        AppConfig.saveToken(application.getBaseContext(), data.getToken());
                        AppConfig.saveUid(application.getBaseContext(), data.getUid());
                        mRootView.launchSettingActivity();
                    }
                });
    }
}
