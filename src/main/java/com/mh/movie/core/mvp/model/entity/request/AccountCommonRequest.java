/*
 * A write-only request body: setters fill the fields and Gson serializes them, and with no getters
 * the app never reads them back. Fields left unset are null, and Gson leaves null fields out by
 * default. That lets one class serve forms that each need a different subset.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Account form sent to login, register, password reset and change.
 */
public class AccountCommonRequest {
    private String account;
    private String captcha;
    private String code;
    private String country;
    private String model;
    private String password;
    private String phone;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
