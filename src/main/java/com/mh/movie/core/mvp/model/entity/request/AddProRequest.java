/*
 * A write-only request body filled through setters. systemId and userId are primitives, so if they
 * are never set they are sent as 0 rather than left out.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class AddProRequest {
    private String proId;
    private int systemId;
    private long userId;

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
