/*
 * The bound payout accounts: an Alipay account with its holder name, and a bank account with its
 * bank name. Any of the four may be null when unset.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class GetBindCardResponse {
    private String alipayAccount;
    private String alipayName;
    private String bankAccount;
    private String bankName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }
}
