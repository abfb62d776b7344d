/*
 * Capture's model sends a code to a phone number and returns a String observable; its view exposes
 * only onLoginSuccess.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the Capture screen: what its presenter asks of the view and of the model.
 */
public interface CaptureContract {
    interface CaptureView extends IView {
        void onLoginSuccess();
    }

    interface CaptureApi extends IModel {
        Observable<String> sendCode(String phone);
    }
}
