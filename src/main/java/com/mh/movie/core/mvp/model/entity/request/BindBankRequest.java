/*
 * A write-only body tying a bank card to a user: the bank identity, branch and location, the
 * holder, the card number, a phone number and the user id. Gson serializes the fields by name, so
 * renaming one changes its JSON key.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class BindBankRequest {
    private String bankCity;
    private String bankCode;
    private String bankName;
    private String bankOpen;
    private String bankProvince;
    private String bankUserName;
    /**
     * Kept as a String, which preserves leading zeros and numbers longer than a long can hold.
     */
    private String bankAccount;
    private String bankTel;
    /**
     * A primitive long, so an unset user id is sent as 0. Unset String fields are null and are
     * left out under Gson's default settings.
     */
    private long userId;

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankOpen(String bankOpen) {
        this.bankOpen = bankOpen;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankTel(String bankTel) {
        this.bankTel = bankTel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
