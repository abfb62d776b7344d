/*
 * Model for sending user feedback. The constructor builds a HistoryRepository over the injected
 * repository manager. submitFeedback hands the request straight to that repository and returns its
 * Observable of raw response text to the presenter.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.FeedBackContract;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：意见反馈
 */
public class FeedBackModel extends BaseModel implements FeedBackContract.FeedBackModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Public and assigned once in the constructor, so callers can reach it directly; onDestroy
     * leaves it set.
     */
    public HistoryRepository repository;

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        repository = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the injected Gson and Application are cleared here; the repository built in the
        // constructor is kept.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> submitFeedback(FeedbackRequest feedbackRequest) {
        return repository.submitFeedback(feedbackRequest);
    }
}
