/*
 * Settings for random barrages, all ints: an isOpen switch, a lower and upper limit, a limit
 * count, a start and end time, and an update time. Every field except updateTime has a setter, so
 * the app can change a rule after reading it while updateTime stays as received.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class RandomBarrageRule {
    private int isOpen;
    /**
     * Nothing here checks that limitDown is not above limitUp, or that timeStart is not after
     * timeEnd. Callers get the values exactly as stored.
     */
    private int limitDown;
    private int limitNum;
    private int limitUp;
    private int timeEnd;
    private int timeStart;
    private int updateTime;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getLimitDown() {
        return limitDown;
    }

    public void setLimitDown(int limitDown) {
        this.limitDown = limitDown;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(int limitUp) {
        this.limitUp = limitUp;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getUpdateTime() {
        return updateTime;
    }
}
