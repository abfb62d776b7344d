/*
 * A write-only body reporting playback progress: a play time and the two video ids.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class PlayHistoryRequest {
    /**
     * Stored as given with no range check, and 0 when never set.
     */
    private int playTime;
    private int videoId;
    private int videoInfoId;

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }
}
