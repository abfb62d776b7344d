/*
 * A write-only survey body holding thirteen String answers, from age and gender to viewing habits,
 * spending and free-text feedback. Every answer is a String, so each choice is sent as text. Gson
 * uses each field name as its JSON key, so a renamed field sends a different key.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class QuestionRequest {
    private String age;
    private String career;
    private String choseMahuaFunction;
    private String choseMahuaReason;
    private String feedback;
    private String gender;
    private String knowMahuaWay;
    private String likeVideoSite;
    /**
     * This field name, spelled exactly as it stands, is the key the server receives.
     */
    private String likeVideoStringention;
    private String likeVideoType;
    private String spendMoneyMonth;
    private String spendTimeWeek;
    /**
     * Any answer left unset stays null and is left out under Gson's default settings, so a partly
     * filled survey sends only the answered keys.
     */
    private String useApp;

    public void setAge(String age) {
        this.age = age;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setChoseMahuaFunction(String choseMahuaFunction) {
        this.choseMahuaFunction = choseMahuaFunction;
    }

    public void setChoseMahuaReason(String choseMahuaReason) {
        this.choseMahuaReason = choseMahuaReason;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setKnowMahuaWay(String knowMahuaWay) {
        this.knowMahuaWay = knowMahuaWay;
    }

    public void setLikeVideoSite(String likeVideoSite) {
        this.likeVideoSite = likeVideoSite;
    }

    public void setLikeVideoStringention(String likeVideoStringention) {
        this.likeVideoStringention = likeVideoStringention;
    }

    public void setLikeVideoType(String likeVideoType) {
        this.likeVideoType = likeVideoType;
    }

    public void setSpendMoneyMonth(String spendMoneyMonth) {
        this.spendMoneyMonth = spendMoneyMonth;
    }

    public void setSpendTimeWeek(String spendTimeWeek) {
        this.spendTimeWeek = spendTimeWeek;
    }

    public void setUseApp(String useApp) {
        this.useApp = useApp;
    }
}
