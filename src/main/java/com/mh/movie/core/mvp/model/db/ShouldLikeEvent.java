/*
 * Analysis event that adds a video type string to the base event fields.
 */
package com.mh.movie.core.mvp.model.db;

public class ShouldLikeEvent extends BaseAnalysisEvent {
    String videoType;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
