/*
 * ScreeningView is driven by its presenter with device lists, tips and errors, and it supplies the
 * server URL through getServerUrl. ScreeningModel declares nothing, so no requests go through it.
 */
package com.mh.movie.core.mvp.contract.player;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import java.util.List;

/**
 * MVP contract of the Screening screen: what its presenter asks of the view and of the model.
 */
public interface ScreeningContract {
    interface ScreeningView extends IView {
        void finishWithResult(String url, String name, int duration);
        String getServerUrl();
        void showDevices(List<String> devices, long time);
        void showError(String error);
        void showTip(String tips);
    }

    interface ScreeningModel extends IModel {
    }
}
