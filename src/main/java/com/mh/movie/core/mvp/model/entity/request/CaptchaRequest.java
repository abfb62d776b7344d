/*
 * A write-only body; the setters fill the account, the country and the purpose type.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Asks the server to send an SMS code; type tells what it is for (0 register, 1 login, 2 password).
 */
public class CaptchaRequest {
    private String account;
    private String country;
    /**
     * A primitive int that defaults to 0, so forgetting setType sends 0, the register purpose.
     */
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setType(int type) {
        this.type = type;
    }
}
