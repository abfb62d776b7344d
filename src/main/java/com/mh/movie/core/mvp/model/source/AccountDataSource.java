/*
 * Passes account-related requests straight through to the Retrofit ApiService and hands back its
 * Observable of raw response text without subscribing. Threading, subscription and parsing are
 * left to the caller. The repository manager is the only state kept, and the methods can be called
 * in any order.
 */
package com.mh.movie.core.mvp.model.source;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import io.reactivex.Observable;

/**
 * Account calls (captcha, login, register, passwords, invitation) and the splash ad and
 * server time. Each method is one ApiService request; ResponseSubscriber parses the answer.
 */
public class AccountDataSource {

    /**
     * Supplied by the caller and never replaced; every request is routed through it.
     */
    private final IRepositoryManager repositoryManager;

    public AccountDataSource(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * Asks the manager for the service on every call instead of caching it in a field, so each
     * method uses whatever Retrofit instance the manager holds at that moment.
     */
    private ApiService api() {
        return repositoryManager.obtainRetrofitService(ApiService.class);
    }

    public Observable<String> bindInvitation(String code) {
        return api().bindInvitation(code);
    }

    public Observable<String> checkAccount(String account) {
        return api().checkAccount(account);
    }

    public Observable<String> getAccountSettings() {
        return api().getAccountSettings();
    }

    /**
     * The caller's clock reading is sent unchanged; no offset to the server time is computed here.
     */
    public Observable<String> getServerTime(long clientTime) {
        return api().getServerTime(clientTime);
    }

    public Observable<String> getSplashAd() {
        return api().getSplashAd();
    }

    public Observable<String> modifyPassword(AccountCommonRequest request) {
        return api().modifyPassword(request);
    }

    public Observable<String> quickLogin(AccountCommonRequest request) {
        return api().quickLogin(request);
    }

    public Observable<String> register(AccountCommonRequest request) {
        return api().register(request);
    }

    public Observable<String> resetPassword(AccountCommonRequest request) {
        return api().resetPassword(request);
    }

    public Observable<String> sendCaptcha(CaptchaRequest request) {
        return api().sendCaptcha(request);
    }
}
