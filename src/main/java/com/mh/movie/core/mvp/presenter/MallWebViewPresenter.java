/*
 * Asks the model for a web page URL based on a redirect URL and has the view open it. A null or
 * empty result is treated as a failure and passed to T.showShort instead of reaching the view.
 * Server failures go to onRequestFailed and thrown errors go to onRequestError.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.MallWebViewContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.ui.utils.T;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MallWebViewPresenter extends MHBasePresenter<MallWebViewContract.MallWebViewModel, MallWebViewContract.MallWebViewView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MallWebViewPresenter(MallWebViewContract.MallWebViewModel model, MallWebViewContract.MallWebViewView view) {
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

    public void requestUrl(String redirectUrl, boolean showLoading){
        mModel.getWebPage(redirectUrl).compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>(){}.getType()) {
                    @Override
                    public void onSuccess(String url) {
                        // handleUrl is a plain method on the anonymous subscriber, not an
                        // override, so it can only be called from inside this subscriber.
                        handleUrl(url);
                    }

                    public void handleUrl(String url) {
                        // TextUtils.isEmpty is true for both null and "", so either takes the
                        // message branch, and showPage only ever receives a non-empty string.
                        if (!TextUtils.isEmpty(url)){
                            mRootView.showPage(url);
                        }else {
                            T.showShort(application.getBaseContext(),"url 地址获取失败");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        mRootView.onRequestFailed(true, errorMsg);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Both overrides call the base handler before notifying the view, passing
                        // true as the first argument.
                        super.onError(exception);
                        mRootView.onRequestError(true, exception);
                    }
                });
    }
}
