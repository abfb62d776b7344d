/*
 * Loads the user's task list and submits the daily sign-in for a TaskView, each through an
 * observable from the model. Both requests are wrapped by MHBasePresenter's loadingTransformer,
 * using the injected Application and the view. Each is subscribed with a ResponseSubscriber given
 * a Gson TypeToken for the matching BaseResponse payload type. Results, failure messages, error
 * codes and throwables are routed back to the view through its callbacks.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.TaskContract;
import com.mh.movie.core.mvp.contract.TaskContract.TaskView;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TaskPresenter extends MHBasePresenter<TaskContract.Model, TaskView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public TaskPresenter(TaskContract.Model model, TaskView view) {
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

    /**
     * display is forwarded unchanged to loadingTransformer, so the caller decides per request how
     * that transformer treats this load.
     */
    public void getUserTask(boolean display) {
        mModel.getTaskList()
                .compose(loadingTransformer(application, mRootView, display))
                .subscribe(new ResponseSubscriber<UserTaskResponse>(errorHandler,
                        new TypeToken<BaseResponse<UserTaskResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(UserTaskResponse resp) {
                        TaskPresenter.this.mRootView.showTaskData(resp);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        TaskPresenter.this.mRootView.onErrorMessage(true, errorMessage);
                    }

                    @Override
                    public void onCodeError(String code) {
                        super.onCodeError(code);
                        // Only the codes "0021", "0022" and "0023" send the view to login; any
                        // other code stops after the base handling on the line above.
                        if (code.equals("0021") || code.equals("0022") || code.equals("0023")) {
                            TaskPresenter.this.mRootView.openLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        TaskPresenter.this.mRootView.onErrorThrowable(true, t);
                    }
                });
    }

    /**
     * The Integer in the reward response is not read; success only triggers onSignSuccess on the
     * view.
     */
    public void signIn(boolean display) {
        mModel.getTaskReward()
                .compose(loadingTransformer(application, mRootView, display))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler,
                        new TypeToken<BaseResponse<Integer>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Integer resp) {
                        TaskPresenter.this.mRootView.onSignSuccess();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The server's failure text is dropped and replaced by a fixed notice that
                        // today's sign-in is already done, and super.onFailure is not called here,
                        // unlike in getUserTask.
                        TaskPresenter.this.mRootView.showMessage("今日签到已完成，请明天再来");
                    }
                });
    }
}
