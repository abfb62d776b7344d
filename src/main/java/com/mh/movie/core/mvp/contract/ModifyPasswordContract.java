/*
 * Declares the change-password contract. The model sends a captcha and submits the new password,
 * each as a raw String reply. After the change, the view is told only to open the settings screen.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import io.reactivex.Observable;

/**
 * MVP contract of the ModifyPassword screen: what its presenter asks of the view and of the model.
 */
public interface ModifyPasswordContract {
    interface ModifyPasswordView extends IView {
        void launchSettingActivity();
    }

    interface ModifyPasswordModel extends IModel {
        /**
         * This call reuses the same AccountCommonRequest type that the registration and recovery
         * contracts send.
         */
        Observable<String> modifyPassword(AccountCommonRequest accountCommonRequest);
        Observable<String> sendCaptcha(CaptchaRequest captchaRequest);
    }
}
