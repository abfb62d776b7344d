/*
 * A write-only body asking for a download address: a format string and a video id.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class DownUrlRequest {
    private String format;
    /**
     * Defaults to 0 if never set.
     */
    private int videoId;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
