/*
 * The field initializers supply the defaults. Gson builds this class through its implicit no-arg
 * constructor, so those initializers run first. Keys missing from stored JSON therefore keep their
 * defaults instead of turning into 0 or false.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * The user settings kept as JSON in preferences (defaults: 1 download at a time, 480P, gestures and continuous play on).
 */
public class SettingConfig {
    /**
     * The setter stores any int without bounds, so 0 or a negative count passes through unchanged.
     */
    private int downloadNumber = 1;
    /**
     * The value 1 agrees with index 1 of M3u8FormatBean.getM3u8Format, which is the "480P" entry.
     */
    private int downloadDefaultClarity = 1;
    /**
     * This field and autoClearCache and skipHeadAndEnd have no initializer, so they start false.
     */
    private boolean downloadWithoutWifi;
    private boolean autoClearCache;
    /**
     * These two are the only booleans that start true; a stored JSON that holds false for them
     * overrides the default.
     */
    private boolean gestureOperation = true;
    private boolean continuousPlay = true;
    private boolean skipHeadAndEnd;

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public int getDownloadDefaultClarity() {
        return downloadDefaultClarity;
    }

    public void setDownloadDefaultClarity(int downloadDefaultClarity) {
        this.downloadDefaultClarity = downloadDefaultClarity;
    }

    public boolean isDownloadWithoutWifi() {
        return downloadWithoutWifi;
    }

    public void setDownloadWithoutWifi(boolean downloadWithoutWifi) {
        this.downloadWithoutWifi = downloadWithoutWifi;
    }

    public boolean isAutoClearCache() {
        return autoClearCache;
    }

    public void setAutoClearCache(boolean autoClearCache) {
        this.autoClearCache = autoClearCache;
    }

    public boolean isGestureOperation() {
        return gestureOperation;
    }

    public void setGestureOperation(boolean gestureOperation) {
        this.gestureOperation = gestureOperation;
    }

    public boolean isContinuousPlay() {
        return continuousPlay;
    }

    public void setContinuousPlay(boolean continuousPlay) {
        this.continuousPlay = continuousPlay;
    }

    public boolean isSkipHeadAndEnd() {
        return skipHeadAndEnd;
    }

    public void setSkipHeadAndEnd(boolean skipHeadAndEnd) {
        this.skipHeadAndEnd = skipHeadAndEnd;
    }
}
