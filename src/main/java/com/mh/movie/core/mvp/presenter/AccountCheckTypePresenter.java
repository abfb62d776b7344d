/*
 * Presenter for the account check type screen that adds no requests. It passes the model and view
 * to BasePresenter and holds an injected error handler, image loader, AppManager and Application.
 * onDestroy runs the base cleanup first, then drops all four references so they are not held after
 * the screen ends.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.AccountCheckTypeContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AccountCheckTypePresenter extends BasePresenter<AccountCheckTypeContract.Model, AccountCheckTypeContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public AccountCheckTypePresenter(AccountCheckTypeContract.Model model, AccountCheckTypeContract.View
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
