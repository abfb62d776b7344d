/*
 * Links AccountContract's model and view through BasePresenter without any requests of its own. It
 * keeps four injected helpers, the error handler, image loader, AppManager and Application, and
 * sets them to null in onDestroy after the base class has done its cleanup.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.AccountContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public AccountPresenter(AccountContract.Model model, AccountContract.View
            rootView) {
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


}
