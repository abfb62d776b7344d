/*
 * Plain holder for a submitted message: when it was sent, the video it concerns, its text and a
 * list of submission types.
 */
package com.mh.movie.core.mvp.model.entity;

import java.util.List;

public class MessageTargetEntity {

    private String submitTime;
    private String videoTitle;
    private String content;
    private List<String> submitType;


    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, which is null until setSubmitType is called.
     */
    public List<String> getSubmitType() {
        return submitType;
    }

    public void setSubmitType(List<String> submitType) {
        this.submitType = submitType;
    }
}
