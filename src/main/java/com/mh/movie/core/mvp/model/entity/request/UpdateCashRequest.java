/*
 * Holds a cash amount, a type and a user id, with setters only. cashMoney is a boxed Integer, so
 * it stays null if never set, while the int and long fields default to 0.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class UpdateCashRequest {
    private Integer cashMoney;
    private int type;
    private long userId;

    public void setCashMoney(Integer cashMoney) {
        this.cashMoney = cashMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
