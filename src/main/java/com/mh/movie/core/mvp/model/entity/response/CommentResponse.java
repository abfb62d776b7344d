/*
 * Carries one comment on a video: who posted it, its text, approval counts and display data such
 * as an avatar link. Every member is a plain getter or setter with no checks. Implementing
 * Serializable lets instances go through Java object serialization, and every field is an int or a
 * String, both of which are serializable. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding, removing or retyping a field makes previously serialized forms
 * unreadable.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.io.Serializable;

public class CommentResponse implements Serializable {
    /**
     * The int fields default to 0 and the String fields to null, so any field that was never set
     * reads back as 0 or null rather than failing.
     */
    private int id;
    private int videoInfoId;
    private String videoTitle;
    /**
     * The issue time is kept as ready-formatted text and nothing here parses it, so any sorting or
     * comparing of times has to happen elsewhere.
     */
    private String issueTimeStr;
    private int issueUserId;
    private String issueUserName;
    private int byIssueUserId;
    private String byIssueUserName;
    private String content;
    private int approveNum;
    private int tier;
    private int childNum;
    /**
     * This is an int flag rather than a boolean, so callers compare it against a number.
     * approveNum is a separate counter and is not updated when this flag is set.
     */
    private int isApprove;
    private String avatarUrl;
    private String moneyInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getIssueTimeStr() {
        return issueTimeStr;
    }

    public void setIssueTimeStr(String issueTimeStr) {
        this.issueTimeStr = issueTimeStr;
    }

    public int getIssueUserId() {
        return issueUserId;
    }

    public void setIssueUserId(int issueUserId) {
        this.issueUserId = issueUserId;
    }

    public String getIssueUserName() {
        return issueUserName;
    }

    public void setIssueUserName(String issueUserName) {
        this.issueUserName = issueUserName;
    }

    public int getByIssueUserId() {
        return byIssueUserId;
    }

    public void setByIssueUserId(int byIssueUserId) {
        this.byIssueUserId = byIssueUserId;
    }

    public String getByIssueUserName() {
        return byIssueUserName;
    }

    public void setByIssueUserName(String byIssueUserName) {
        this.byIssueUserName = byIssueUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMoneyInfo() {
        return moneyInfo;
    }

    public void setMoneyInfo(String moneyInfo) {
        this.moneyInfo = moneyInfo;
    }
}
