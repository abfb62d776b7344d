/*
 * Holds the figures for the user's page: day, money, counts of favourites and plays, a
 * new-registration flag and the user's detail, plus two lists of HistoryAndCollectResponse
 * entries. Those entries format themselves only when given PLAY_RECORD_VIEW or COLLECTION_VIEW as
 * fromType.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

public class MyPageResponse {
    private int day;
    private int favoriteNum;
    /**
     * favoriteNum and playNum are stored counts, not derived from the sizes of favList or
     * playList.
     */
    private int playNum;
    private int money;
    /**
     * isNewRegist is an int flag rather than a boolean; both its getter and setter keep the is
     * prefix.
     */
    private int isNewRegist;
    private List<HistoryAndCollectResponse> favList;
    private List<HistoryAndCollectResponse> playList;
    private UserInfoResponse userDetail;

    public void setIsNewRegist(int isNewRegist) {
        this.isNewRegist = isNewRegist;
    }

    public int getIsNewRegist() {
        return isNewRegist;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public List<HistoryAndCollectResponse> getFavList() {
        return favList;
    }

    public void setFavList(List<HistoryAndCollectResponse> favList) {
        this.favList = favList;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public List<HistoryAndCollectResponse> getPlayList() {
        return playList;
    }

    public void setPlayList(List<HistoryAndCollectResponse> playList) {
        this.playList = playList;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public UserInfoResponse getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoResponse userDetail) {
        this.userDetail = userDetail;
    }
}
