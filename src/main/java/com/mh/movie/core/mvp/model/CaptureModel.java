/*
 * Forwards a scanned code to ApiService.bindInvitation, which posts it as the form field code. The
 * raw response, whose data is a TokenAndUidResponse, goes back unchanged.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.CaptureContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * QR scan screen: the scanned invitation code is bound to the user.
 */
public class CaptureModel extends BaseModel implements CaptureContract.CaptureApi {

    @Inject
    public CaptureModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * Retrofit leaves a null code out of the form body rather than sending it as an empty value.
     */
    @Override
    public Observable<String> sendCode(String code) {
        return api().bindInvitation(code);
    }
}
