/*
 * Drives the password-reset screen in two steps. requestCaptcha asks the model to send a
 * verification code and starts the view's countdown. resetPassword submits the account request
 * and, on success, stores the returned user details and token. A failed or errored captcha request
 * re-enables the countdown button so the user can ask again.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.ForgetPswContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ForgetPswPresenter extends
        MHBasePresenter<ForgetPswContract.ForgetPswModel, ForgetPswContract.ForgetPswContractView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ForgetPswPresenter(ForgetPswContract.ForgetPswModel model,
                              ForgetPswContract.ForgetPswContractView rootView) {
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

    /** Shows the screen's loading indicator while the caller's request (the message) is pending. */
    public void showLoading(String message) {
        mRootView.showLoading();
    }

    public void requestCaptcha(CaptchaRequest request, boolean showLoading) {
        // Passes false to the transformer, so this request never shows or hides the loading
        // indicator. The countdown is the only visible feedback.
        mModel.sendCaptcha(request).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // The countdown starts only once the server confirms the code was sent,
                        // not when the request is made.
                        mRootView.startCountdown();
                        T.showShort(application.getBaseContext(), "验证码已发送");
                    }

                    @Override
                    public void onCodeError(String errorMessage) {
                        // A server-side code error and a transport error both hand the button
                        // back, and neither override calls the base handler.
                        mRootView.enableCountdownButton();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        mRootView.enableCountdownButton();
                    }
                });
    }

    public void resetPassword(AccountCommonRequest request, boolean showLoading) {
        // Uses showLoading as given, so when it is true the indicator is shown on subscribe and
        // hidden in doFinally, whether the reset succeeds or fails.
        mModel.submitAccount(request).compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<MyPageResponse>(errorHandler, new TypeToken<BaseResponse<MyPageResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(MyPageResponse data) {
                        T.showShort(application.getBaseContext(), "修改成功");
                        // Persist the logged-in flag
                        com.jess.arms.c.d.a(application.getBaseContext(), AppConfig.KEY_IS_LOGIN, true);
                        // User info is saved before the view gets the user id, and the token is
                        // saved only after onAccountSuccess returns, so that callback runs before
                        // the new token is stored. data and its user detail must be non-null, or
                        // this callback throws.
                        AppConfig.saveUserInfo(data.getUserDetail());
                        mRootView.onAccountSuccess(data.getUserDetail().getUserId());
                        AppConfig.saveToken(application.getBaseContext(), data.getUserDetail().getToken());
                    }
                });
    }
}
