/*
 * Declares the password-recovery contract, in which the model sends a captcha and submits the
 * account, each replying as a raw String. The view is driven through two countdown callbacks and a
 * success callback.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the ForgetPsw screen: what its presenter asks of the view and of the model.
 */
public interface ForgetPswContract {
    interface ForgetPswContractView extends IView {
        void enableCountdownButton();
        /**
         * The account id arrives as a long, not as a response object, so the view never sees the
         * raw reply.
         */
        void onAccountSuccess(long userId);
        void startCountdown();
    }

    interface ForgetPswModel extends IModel {
        Observable<String> sendCaptcha(CaptchaRequest captchaRequest);
        Observable<String> submitAccount(AccountCommonRequest accountCommonRequest);
    }
}
