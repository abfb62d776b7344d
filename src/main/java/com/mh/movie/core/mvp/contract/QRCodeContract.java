/*
 * Declares the QR code contract, in which the model fetches the code as a raw String with no
 * argument.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the QRCode screen: what its presenter asks of the view and of the model.
 */
public interface QRCodeContract {
    interface QRCodeView extends IView {
        /**
         * The reward is a boxed Integer, so it may be null, and auto-unboxing a null would throw a
         * NullPointerException.
         */
        void onSaveReward(Integer reward);
    }

    interface QRCodeModel extends IModel {
        Observable<String> getQRCode();
    }
}
