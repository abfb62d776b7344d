/*
 * A write-only comment body: the text, a flag, parent and child ids, and the two video ids. Every
 * int field defaults to 0 when never set.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class CommentRequest {
    /**
     * Never setting the parent and child ids sends 0 for both, which the server receives as
     * ordinary values.
     */
    private int childId;
    private String content;
    private int flag;
    private int parentId;
    private int videoId;
    private int videoInfoId;

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }
}
