/*
 * A session token and a long user id. The fields are the same as in LoginOutResponse.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class TokenAndUidResponse {
    private String token;
    private long uid;

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }
}
