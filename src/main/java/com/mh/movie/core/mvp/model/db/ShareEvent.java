/*
 * Share analysis event that adds an int position to the watch-event fields and defines constants
 * for share outcomes and channel codes.
 */
package com.mh.movie.core.mvp.model.db;

public class ShareEvent extends WatchAnalysisEvent {
    /**
     * Outcome codes are strings, while channel codes 1 to 5 are ints.
     */
    public static final String SHARE_CANCEL = "3";
    public static final String SHARE_ERROR = "1";
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_MOMENTS = 2;
    public static final int SHARE_WEB = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;

    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
