/*
 * Holds the score values for five actions as strings, read and written through plain getter and
 * setter pairs that do no checks or conversion.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * 分数配置
 */

public class ScoreValueConfigResponse {

    /**
     * Each value is kept as text, so a caller must parse it before doing arithmetic. A field stays
     * null until its setter runs, and any string, empty or not numeric, is stored as given.
     */
    private String adOneScore;
    private String extensionRegisterScore;
    private String loginDayScore;
    private String shareOneScore;
    private String watchOneScore;

    public String getAdOneScore() {
        return adOneScore;
    }

    public void setAdOneScore(String adOneScore) {
        this.adOneScore = adOneScore;
    }

    public String getExtensionRegisterScore() {
        return extensionRegisterScore;
    }

    public void setExtensionRegisterScore(String extensionRegisterScore) {
        this.extensionRegisterScore = extensionRegisterScore;
    }

    public String getLoginDayScore() {
        return loginDayScore;
    }

    public void setLoginDayScore(String loginDayScore) {
        this.loginDayScore = loginDayScore;
    }

    public String getShareOneScore() {
        return shareOneScore;
    }

    public void setShareOneScore(String shareOneScore) {
        this.shareOneScore = shareOneScore;
    }

    public String getWatchOneScore() {
        return watchOneScore;
    }

    public void setWatchOneScore(String watchOneScore) {
        this.watchOneScore = watchOneScore;
    }

}
