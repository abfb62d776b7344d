/*
 * Holds the user profile: id, token, user type, contact and invitation data, level and score,
 * money, cache counts and granted auth ids. Setters exist only for the name, avatar, gender, the
 * two flags, money and the cache counts, so these can be edited locally after a call. The id,
 * token, level and score stay as received. getGenderWord turns the gender code into display text.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * The signed-in (or guest) user as the server describes it.
 */
public class UserInfoResponse {
    private long userId;
    private String token;
    private int userType;
    private String nickName;
    private String avatarUrl;
    private String gender;
    private String cellphone;
    private String countryCode;
    private String invitationCode;
    private boolean invitation;
    private boolean proMark;
    private int level;
    private int score;
    private int levelScore;
    /**
     * Stored in whole units as an int. setMoney and addMoney change only this field.
     */
    private int money;
    private int canCacheNum;
    /**
     * Kept apart from canCacheNum. setRestCacheNum does not check the value against canCacheNum,
     * so the rest count can end up above the limit.
     */
    private int restCacheNum;
    /**
     * Returned as stored, so a caller that changes the list changes this object. It is null if
     * never filled.
     */
    private List<Integer> authIdList;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isProMark() {
        return proMark;
    }

    public void setProMark(boolean proMark) {
        this.proMark = proMark;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCanCacheNum() {
        return canCacheNum;
    }

    public void setCanCacheNum(int canCacheNum) {
        this.canCacheNum = canCacheNum;
    }

    public int getRestCacheNum() {
        return restCacheNum;
    }

    public void setRestCacheNum(int restCacheNum) {
        this.restCacheNum = restCacheNum;
    }

    public List<Integer> getAuthIdList() {
        return authIdList;
    }

    /**
     * Adds in place: money 100 with amount -30 gives 70. Negative amounts are allowed, there is no
     * floor at 0, and int overflow wraps.
     */
    public void addMoney(int amount) {
        this.money += amount;
    }

    /** The gender as shown: "A" male, "B" female, anything else not set. */
    public String getGenderWord() {
        // equals is called on the literal, so a null gender falls through to the not-set word
        // instead of throwing.
        if ("A".equals(gender)) {
            return "男";
        } else if ("B".equals(gender)) {
            return "女";
        }
        return "未设置";
    }
}
