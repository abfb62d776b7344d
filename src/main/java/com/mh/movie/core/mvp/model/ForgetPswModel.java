/*
 * Model behind the forgotten-password flow. It wraps an AccountDataSource built from the
 * repository manager and forwards two calls to it: one sends a verification captcha and one
 * submits the reset. Both return the data source's Observable<String> unchanged, and this class
 * puts no order on the two calls, so that order is up to the caller.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ForgetPswContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.source.AccountDataSource;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：忘记密码
 */
public class ForgetPswModel extends BaseModel implements ForgetPswContract.ForgetPswModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Public and set once in the constructor; onDestroy does not clear it.
     */
    public AccountDataSource repository;

    @Inject
    public ForgetPswModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new AccountDataSource(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> sendCaptcha(CaptchaRequest captchaRequest) {
        // The captcha request is forwarded as given, with no null or field check here.
        return repository.sendCaptcha(captchaRequest);
    }

    /**
     * 忘记密码提交
     *
     * @param accountCommonRequest 忘记密码
     * @return 提交结果
     */
    @Override
    public Observable<String> submitAccount(AccountCommonRequest accountCommonRequest) {
        // The contract names this submitAccount, but it maps onto the data source's resetPassword.
        return repository.resetPassword(accountCommonRequest);
    }
}
