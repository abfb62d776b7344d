/*
 * A cash record with an amount and a balance as ints, an order id string, a status code, and a
 * createTime held as a long so large timestamp values fit.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class RecordResponse {
    private int amount;
    private int balance;
    private long createTime;
    private String orderId;
    private int status;

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }
}
