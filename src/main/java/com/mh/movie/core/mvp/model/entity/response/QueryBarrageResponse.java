/*
 * Read-only. timeline is a whole int, so a barrage is placed to the second, and a missing value
 * reads as 0.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * A barrage sent by a user: text, sender and its place in the video (seconds).
 */
public class QueryBarrageResponse {
    private String content;
    private String nickName;
    private int timeline;

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTimeline() {
        return timeline;
    }
}
