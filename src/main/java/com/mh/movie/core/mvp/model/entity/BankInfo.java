/*
 * Pairs two strings, EN and CN, with plain getters and setters and no defaults or validation.
 */
package com.mh.movie.core.mvp.model.entity;

public class BankInfo {
    private String  EN;
    private String  CN;

    public String getEN() {
        return EN;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

}
