/*
 * Drives registration: sending a captcha, checking an account name, and creating the account. A
 * successful registration stores the returned user detail and token before calling the view's
 * onSignUpSuccess with the user id. Captcha failures reset the view's countdown. Unlike most
 * presenters here, every request forwards the caller's showLoading flag to the inherited loading
 * transformer.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.d;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.RegistContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.XMLUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class RegistPresenter extends MHBasePresenter<RegistContract.Model, RegistContract.RegistView>{
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RegistPresenter(RegistContract.Model model, RegistContract.RegistView view) {
        super(model, view);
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
     * The caller's showLoading value goes straight to loadingTransformer.
     */
    public void sendCaptcha(CaptchaRequest captchaRequest, boolean showLoading) {
        mModel.getCaptcha(captchaRequest)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    // The short message is shown before the view starts its countdown, and both
                    // happen only after the server accepts the request.
                    @Override
                    public void onSuccess(Integer integer) {
                        T.showShort(application.getBaseContext(), "验证码已发送");
                        mRootView.startCountdown();
                    }

                    // Neither failure path calls super, so the inherited handling is replaced.
                    // Each path only resets the countdown, letting the user request a captcha
                    // again.
                    @Override
                    public void onFailure(String msg) {
                        mRootView.resetCountdown();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.resetCountdown();
                    }
                });
    }

    /**
     * On success, the user detail is stored before the view is notified. Failures go to the
     * inherited handling.
     */
    public void regist(AccountCommonRequest registRequest, boolean showLoading) {
        mModel.register(registRequest)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<MyPageResponse>(errorHandler, new TypeToken<BaseResponse<MyPageResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(MyPageResponse myPageResponse) {
                        T.showShort(application.getBaseContext(), "注册成功");
                        // The same user detail is stored several ways: as an object and a token
                        // through AppConfig, then as JSON and as its user id, each under an
                        // AppConfig key, via d.a.
                        AppConfig.saveUserInfo(myPageResponse.getUserDetail());
                        AppConfig.saveToken(application.getBaseContext(), myPageResponse.getUserDetail().getToken());
                        d.a(application, AppConfig.KEY_USER_INFO, XMLUtils.bean2Json(myPageResponse.getUserDetail()));
                        d.a(application, AppConfig.KEY_USER_ID, myPageResponse.getUserDetail().getUserId());

                        // This runs last, so the view's sign-up callback sees the stored user info
                        // and token already written.
                        mRootView.onSignUpSuccess(myPageResponse.getUserDetail().getUserId());
                    }

                    // This override only calls super, so it behaves the same as the inherited
                    // onFailure.
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                });
    }

    /**
     * The userName goes to the model's checkAccount. The Boolean result is passed unchanged to the
     * view's onInvitationCodeChecked.
     */
    public void checkAccountExists(String userName, boolean showLoading) {
        mModel.checkAccount(userName)
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<Boolean>(errorHandler, new TypeToken<BaseResponse<Boolean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Boolean bool) {
                        mRootView.onInvitationCodeChecked(bool);
                    }
                });
    }



}
