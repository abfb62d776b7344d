/*
 * LoginModel returns sign-in, registration and captcha requests as Observables of raw response
 * text. LoginView gets one success or failure callback for each outcome.
 */
package com.mh.movie.core.mvp.contract.user;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the QuickLogin screen: what its presenter asks of the view and of the model.
 */
public interface LoginContract {
    interface LoginView extends IView {
        void onCaptchaFailed();
        void onCaptchaSuccess();
        void onLoginFailed();
        /**
         * Both success callbacks carry the uid; onLoginSuccessWithProfile also passes a
         * MyPageResponse, so the profile arrives together with the uid in one call.
         */
        void onLoginSuccess(long uid);
        void onLoginSuccessWithProfile(MyPageResponse response, long uid);
    }

    interface LoginModel extends IModel {
        Observable<String> loginAlternative(AccountCommonRequest request);
        Observable<String> quickLogin(AccountCommonRequest request);
        Observable<String> register(AccountCommonRequest request);
        Observable<String> sendCaptcha(CaptchaRequest request);
    }
}
