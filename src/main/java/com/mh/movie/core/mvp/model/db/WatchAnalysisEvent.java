/*
 * Extends BaseAnalysisEvent with a video id, a video type string and a video info id behind plain
 * accessors; the fields are package-private, so WatchCauseEvent and WatchFromEvent inherit them
 * and can read them directly.
 */
package com.mh.movie.core.mvp.model.db;

public class WatchAnalysisEvent extends BaseAnalysisEvent {

    int videoId;
    String videoType;
    int videoInfoId;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

}
