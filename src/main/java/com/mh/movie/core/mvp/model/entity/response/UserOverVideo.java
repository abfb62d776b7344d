/*
 * A count num with a type code, both ints that default to 0.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class UserOverVideo {
    private int num;
    private int type;

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }
}
