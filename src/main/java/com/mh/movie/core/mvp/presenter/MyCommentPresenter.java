/*
 * Only wires the comment screen's model and view into BasePresenter through the injected
 * constructor and holds four injected dependencies. There are no request methods.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.MyCommentContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的评论 Presenter
 */
public class MyCommentPresenter extends BasePresenter<MyCommentContract.MyCommentModel, MyCommentContract.MyCommentView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Under javax.inject rules, fields are injected after the constructor returns, so the four
     * annotated fields are still null inside it.
     */
    @Inject
    public MyCommentPresenter(MyCommentContract.MyCommentModel model, MyCommentContract.MyCommentView rootView) {
        super(model, rootView);
    }

    /**
     * After super.onDestroy(), all four injected fields are null, so nothing that reads them may run
     * later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
