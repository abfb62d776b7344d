/*
 * Implements the login contract by forwarding each account request to an AccountDataSource built
 * in the constructor, returning string Observables for captcha sending, code login, registration
 * and password login. loginAlternative and quickLogin make the same call, so which login happens
 * depends only on the fields set in the AccountCommonRequest. The injected Gson and Application
 * are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.model.user;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.user.LoginContract;
import com.mh.movie.core.mvp.model.source.AccountDataSource;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

public class QuickLoginModel extends BaseModel implements LoginContract.LoginModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    private AccountDataSource loginSource;

    @Inject
    public QuickLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        loginSource = new AccountDataSource(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> sendCaptcha(CaptchaRequest request) {
        // The request is handed over unchanged; no field is checked or filled in this model.
        return loginSource.sendCaptcha(request);
    }

    @Override
    public Observable<String> quickLogin(AccountCommonRequest request) {
        return loginSource.quickLogin(request);
    }

    @Override
    public Observable<String> register(AccountCommonRequest request) {
        return loginSource.register(request);
    }

    /** Phone and password login: the same login call, with account and password set instead of a code. */
    @Override
    public Observable<String> loginAlternative(AccountCommonRequest request) {
        return loginSource.quickLogin(request);
    }
}
