/*
 * Holds the data returned after login: an ads list, an Auth block, the user's detail, the uid, a
 * urlMap of outside links, the weixinKey string and two boolean switches. Each field is reached
 * through a plain getter and setter, and nested objects and lists stay null when not filled. Auth
 * is a separate static nested class carrying its own sign, timeStamp and token.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

public class LoginResponse {

    private List<AdsResponse> adsList;
    private Auth auth;
    private UserInfoResponse detail;
    private long uid;
    private OtherAppLinkUrlResponse urlMap;
    private String weixinKey;
    private boolean promoter_switch;
    private boolean bootadSwitch;
    private String sign;
    private int timeStamp;
    private String token;


    public List<AdsResponse> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<AdsResponse> adsList) {
        this.adsList = adsList;
    }

    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    /**
     * The field detail is reached through getUserInfo and setUserInfo; the accessor names differ
     * from the field name.
     */
    public UserInfoResponse getUserInfo() {
        return detail;
    }

    public void setUserInfo(UserInfoResponse detail) {
        this.detail = detail;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public OtherAppLinkUrlResponse getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(OtherAppLinkUrlResponse urlMap) {
        this.urlMap = urlMap;
    }

    public String getWeixinKey() {
        return weixinKey;
    }

    public void setWeixinKey(String weixinKey) {
        this.weixinKey = weixinKey;
    }

    /**
     * promoter_switch keeps its underscore in both the field and accessor names, so renaming one
     * means renaming the others.
     */
    public boolean isPromoter_switch() {
        return promoter_switch;
    }

    public void setPromoter_switch(boolean promoter_switch) {
        this.promoter_switch = promoter_switch;
    }

    public boolean isBootadSwitch() {
        return bootadSwitch;
    }

    public void setBootadSwitch(boolean bootadSwitch) {
        this.bootadSwitch = bootadSwitch;
    }

    /**
     * Groups sign, timeStamp and token; timeStamp is stored as a long while its setter accepts an
     * int, which widens without loss.
     */
    public static class Auth {
        private String sign;
        private long timeStamp;
        private String token;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(int timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


}
