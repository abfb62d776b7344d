package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.task.TaskContract;
import com.mh.movie.core.mvp.contract.task.TaskView;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TaskPresenter extends MHBasePresenter<TaskContract, TaskView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.c imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public TaskPresenter(TaskContract model, TaskView view) {
        super(model, view);
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Fetches the user's task state; display is passed straight through to loadingTransformer.
     */
    public void getUserTask(boolean display) {
        c.fetchUserTask()
                .compose(loadingTransformer(application, d_3, display))
                .subscribe(new ResponseSubscriber<UserTaskResponse>(errorHandler,
                        new TypeToken<BaseResponse<UserTaskResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(UserTaskResponse resp) {
                        TaskPresenter.this.d_3.showUserTask(resp);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The superclass handler runs before the view is told, unlike signIn,
                        // which skips it.
                        super.onFailure(errorMessage);
                        TaskPresenter.this.d_3.showError(true, errorMessage);
                    }

                    @Override
                    public void onCodeError(String code) {
                        super.onCodeError(code);
                        // Only these three codes lead to showSpecialCodeError; any other code gets
                        // just the superclass handling.
                        if (code.equals("0021") || code.equals("0022") || code.equals("0023")) {
                            TaskPresenter.this.d_3.showSpecialCodeError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        TaskPresenter.this.d_3.showError(true, t);
                    }
                });
    }

    public void signIn(boolean display) {
        c.fetchSignIn()
                .compose(loadingTransformer(application, d_3, display))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler,
                        new TypeToken<BaseResponse<Integer>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Integer resp) {
                        // The Integer payload is not read; success alone drives the view.
                        TaskPresenter.this.d_3.showSignInSuccess();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Every failure, whatever its errorMessage, shows the fixed "already
                        // signed in today, come back tomorrow" text, and the superclass handler is
                        // skipped.
                        TaskPresenter.this.d_3.showMessage("今日签到已完成，请明天再来");
                    }
                });
    }
}
