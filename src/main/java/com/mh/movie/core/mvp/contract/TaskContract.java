/*
 * Declares the task contract: the model loads the task list and claims a reward, both with no
 * argument and as raw Strings. The view shows the typed task data, sign success and toasts, and
 * can open login.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the Task screen: what its presenter asks of the view and of the model.
 */
public interface TaskContract {
    interface TaskView extends IView {
        /**
         * The two error callbacks have different names rather than overloads; one takes a text and
         * the other a Throwable, both with refresh.
         */
        void onErrorMessage(boolean refresh, String msg);
        void onErrorThrowable(boolean refresh, Throwable e);
        void onSignSuccess();
        void openLogin();
        void showTaskData(UserTaskResponse taskResponse);
        void showToast(String message);
    }

    interface Model extends IModel {
        Observable<String> getTaskList();
        Observable<String> getTaskReward();
    }
}
