/*
 * A notice's ejection mode code, plus a time value held as a long.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class NoticeResponse {
    private int ejectionMode;
    private long time;

    public int getEjectionMode() {
        return ejectionMode;
    }

    public long getTime() {
        return time;
    }
}
