/*
 * Task model that forwards task-list and task-reward requests to a HistoryRepository built from
 * the repository manager and returns its streams unchanged.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.TaskContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class TaskModel extends BaseModel implements TaskContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Package-private; shared by both methods and kept after onDestroy.
     */
    HistoryRepository userDataSource;
    @Inject
    public TaskModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getTaskList() {
        return userDataSource.getTaskList();
    }

    @Override
    public Observable<String> getTaskReward() {
        // Takes no task id; the repository call receives no arguments from this layer.
        return userDataSource.getTaskReward();
    }
}
