/*
 * Declares the in-app web page contract, in which getWebPage takes a keyword and replies as a raw
 * String. The view gets the resulting URL or one of two failure callbacks.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the MallWebView screen: what its presenter asks of the view and of the model.
 */
public interface MallWebViewContract {
    interface MallWebViewView extends IView {
        /**
         * There are two failure forms, a Throwable here and a String text below; both pass the
         * needCallBack flag through unchanged.
         */
        void onRequestError(boolean needCallBack, Throwable e);
        void onRequestFailed(boolean needCallBack, String msg);
        void showPage(String url);
    }

    interface MallWebViewModel extends IModel {
        Observable<String> getWebPage(String keyWord);
    }
}
