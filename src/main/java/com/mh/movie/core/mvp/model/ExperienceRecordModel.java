/*
 * Asks ApiService.getExperienceRecords for the user's records with a GET that has no parameters,
 * and returns the raw text whose data is List<ExperienceRecordResponse>.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ExperienceRecordContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * The user's experience records.
 */
public class ExperienceRecordModel extends BaseModel implements ExperienceRecordContract.ExperienceRecordModel {

    @Inject
    public ExperienceRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetching the service per call keeps the model free of fields beyond the inherited repository
     * manager.
     */
    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> getExperienceRecords() {
        return api().getExperienceRecords();
    }
}
