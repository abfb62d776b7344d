/*
 * isSuccess compares code with SUCCESS_CODE, and getData returns the payload as type T.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * Envelope of every server answer: a four-digit string code ("0000" means success; "0021",
 * "0022", "0023" are the login/auth errors), a message and the payload.
 */
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "0000";

    private String code;
    private String msg;
    /**
     * setCode and setData let code build an envelope by hand as well as through Gson.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The constant comes first in equals, so a null code gives false instead of throwing; the
     * match is exact, so "000" or " 0000" also fail.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
