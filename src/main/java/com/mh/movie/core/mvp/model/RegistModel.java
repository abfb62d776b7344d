/*
 * Registration-screen model that forwards captcha, sign-up and account-check requests to an
 * AccountDataSource created from the repository manager. It adds no caching or transformation, and
 * each method returns the data source's stream as is.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.RegistContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.source.AccountDataSource;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RegistModel extends BaseModel implements RegistContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Public and non-final, so other code can replace it; each of the three methods reads it at
     * call time.
     */
    public AccountDataSource accountDataSource;

    @Inject
    public RegistModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        accountDataSource = new AccountDataSource(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the injected fields are cleared; accountDataSource keeps its reference.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getCaptcha(
            CaptchaRequest request) {

        return accountDataSource.sendCaptcha(request);
    }

    @Override
    public Observable<String> register(
            AccountCommonRequest request) {

        return accountDataSource.register(request);
    }

    @Override
    public Observable<String> checkAccount(String account) {
        return accountDataSource.checkAccount(account);
    }
}
