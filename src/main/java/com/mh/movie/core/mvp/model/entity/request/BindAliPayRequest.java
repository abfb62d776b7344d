/*
 * A write-only body tying a payment account to a user: the account, the holder name and the user
 * id. userId is a primitive long, so if it is never set it is sent as 0.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class BindAliPayRequest {
    private String alipayAccount;
    private String alipayName;
    private long userId;

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
