/*
 * One invited user: a nickname, a level and the reward earned, stored as a whole int.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class InviteRecordResponse {
    private int level;
    private String nickName;
    private int reward;

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReward() {
        return reward;
    }
}
