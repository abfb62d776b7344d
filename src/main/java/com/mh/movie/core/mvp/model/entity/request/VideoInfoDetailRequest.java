/*
 * Four int ids for a video info detail call, with setters only. Any id left unset stays 0, because
 * an int field cannot be null.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class VideoInfoDetailRequest {
    private int columnId;
    private int from;
    private int videoId;
    private int videoInfoId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }
}
