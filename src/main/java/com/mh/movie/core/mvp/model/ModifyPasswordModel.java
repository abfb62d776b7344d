/*
 * Model for changing the password. It forwards a captcha request and a password-change request to
 * an AccountDataSource built from the repository manager. It uses the same data source type as the
 * forgotten-password model, but calls modifyPassword instead of resetPassword for the second step.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ModifyPasswordContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.source.AccountDataSource;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：修改密码
 */
public class ModifyPasswordModel extends BaseModel implements ModifyPasswordContract.ModifyPasswordModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Private and set once in the constructor; onDestroy leaves it in place.
     */
    private AccountDataSource repository;

    @Inject
    public ModifyPasswordModel(IRepositoryManager repositoryManager) {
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
        // Same captcha call as in the forgotten-password model, forwarded unchanged.
        return repository.sendCaptcha(captchaRequest);
    }

    @Override
    public Observable<String> modifyPassword(AccountCommonRequest accountCommonRequest) {
        // The request goes through unchanged, and the Observable is returned without being
        // subscribed here.
        return repository.modifyPassword(accountCommonRequest);
    }
}
