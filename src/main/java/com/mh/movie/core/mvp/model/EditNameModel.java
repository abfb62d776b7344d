/*
 * Sends a new nick name to ApiService.updateName, a form-encoded POST with the single field name,
 * and returns the raw response text, whose data is a String.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.EditNameContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Changes the user's nick name.
 */
public class EditNameModel extends BaseModel implements EditNameContract.EditNameModel {

    @Inject
    public EditNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * A null name is omitted from the form, so the server gets an empty body.
     */
    @Override
    public Observable<String> updateName(String name) {
        return api().updateName(name);
    }
}
