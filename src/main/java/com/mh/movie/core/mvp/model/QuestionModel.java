/*
 * Model for the quiz screen that submits the answer set as a QuestionRequest through a
 * HistoryRepository created in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.QuestionContract;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：问题
 */
public class QuestionModel extends BaseModel implements QuestionContract.QuestionModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * A new instance is created for each model in the constructor.
     */
    HistoryRepository repository;

    @Inject
    public QuestionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 提交答题结果
     */
    @Override
    public Observable<String> submitQuestion(QuestionRequest questionRequest) {
        // The request is forwarded unchanged, so the caller must build it, answers included.
        return repository.submitQuestion(questionRequest);
    }
}
