/*
 * Declares the sign-up contract. The model checks an account string, requests a captcha and
 * registers with an AccountCommonRequest, each replying as a raw String. The view drives a
 * countdown, learns whether an invitation code is valid and receives the new id as a long.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the Regist screen: what its presenter asks of the view and of the model.
 */
public interface RegistContract {
    interface RegistView extends IView {
        void onInvitationCodeChecked(boolean valid);
        void onSignUpSuccess(long id);
        /**
         * resetCountdown and startCountdown are a pair, so every start should be matched by a
         * reset if the request fails.
         */
        void resetCountdown();
        void startCountdown();
    }

    interface Model extends IModel {
        Observable<String> checkAccount(String account);
        Observable<String> getCaptcha(CaptchaRequest request);
        Observable<String> register(AccountCommonRequest request);
    }
}
