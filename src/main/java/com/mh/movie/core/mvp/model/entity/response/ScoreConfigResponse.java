/*
 * Pairs a level number with a score. Both are ints and read 0 when unset.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class ScoreConfigResponse {
    private int level;
    private int score;

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }
}
