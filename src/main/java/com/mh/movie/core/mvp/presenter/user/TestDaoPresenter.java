/*
 * Saves local users through the model and shows the full list in the view. Each save recounts the
 * stored users to build the next name, then reloads the list for display.
 */
package com.mh.movie.core.mvp.presenter.user;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.user.UserTestContract;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TestDaoPresenter extends MHBasePresenter<UserTestContract.UserTestModel, UserTestContract.UserTestView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public TestDaoPresenter(UserTestContract.UserTestModel model, UserTestContract.UserTestView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The injected references are cleared after the base cleanup, so nothing should run after
        // destroy.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /** Saves a new local user named after the count so far, then lists them all. */
    public void saveUser() {
        // With 3 users already stored, the new user is "user4", aged 18. Two saves that overlap
        // could both read the same count and produce the same name.
        mModel.saveUser("user" + (mModel.loadUsers().size() + 1), 18);
        listUsers();
    }

    public void listUsers() {
        // Reads the users from the model again rather than keeping a copy, so the view always
        // shows what is stored.
        mRootView.showUsers(mModel.loadUsers());
    }
}
