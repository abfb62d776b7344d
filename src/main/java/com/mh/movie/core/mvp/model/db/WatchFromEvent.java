/*
 * Extends WatchAnalysisEvent with a videoPX string, an int source code, a classify type string and
 * a long stay time. The source codes are public static ints numbered 1 to 17. getWatchFrom turns
 * an input of 0, 1 or 2 into one of the info codes 4 to 6.
 */
package com.mh.movie.core.mvp.model.db;

public class WatchFromEvent extends WatchAnalysisEvent {

    String videoPX;

    int from;

    String classifyType;

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    long stayTime;


    public String getVideoPX() {
        return videoPX;
    }

    public void setVideoPX(String videoPX) {
        this.videoPX = videoPX;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    /**
     * 推荐页面推荐
     */
    public static int FROM_RECOMMEND_BANNER = 1;

    /**
     * 电影banner推荐
     */
    public static int FROM_MOVIE_BANNER = 2;


    /**
     * 电视剧banner推荐
     */
    public static int FROM_TV_BANNER = 3;

    /**
     * getWatchFrom returns this for an input of 0 and for any input it does not match.
     */
    public static int FROM_RECOMMEND_INFO = 4;

    /**
     * getWatchFrom returns this for an input of 1.
     */
    public static int FROM_MOVIE_INFO = 5;

    /**
     * getWatchFrom returns this for an input of 2.
     */
    public static int FROM_TV_INFO = 6;

    /**
     * 搜索
     */
    public static int FROM_SEARCH = 7;

    public static int FROM_TV_SORT = 8;

    public static int FROM_MOVIE_SORT = 9;

    /**
     * 用户收藏
     */
    public static int FROM_COLLECT = 10;

    /**
     * 缓存
     */
    public static int FROM_CACHE = 11;

    /**
     * 历史记录
     */
    public static int FROM_HISTORY = 12;

    /**
     * 你可能喜欢
     */
    public static int FROM_SHOULD_LIKE = 13;

    /**
     * 精选
     */
    public static int FROM_CHOICE = 14;


    /**
     * vip页面
     */

    public static int FROM_VIP = 15;


    /**
     * 其他
     */
    public static int FROM_OTHER = 16;


    public static int FROM_CATRTOON = 17;


    public int buildFrom() {
        return 0;
    }


    /**
     * Only 0, 1 and 2 have their own cases: getWatchFrom(1) returns FROM_MOVIE_INFO, initially 5,
     * while getWatchFrom(9) or a negative input falls to the default and returns
     * FROM_RECOMMEND_INFO, initially 4.
     */
    public static int getWatchFrom(int appFrom) {
        switch (appFrom) {
            case 0:
                return WatchFromEvent.FROM_RECOMMEND_INFO;
            case 1:
                return WatchFromEvent.FROM_MOVIE_INFO;
            case 2:
                return WatchFromEvent.FROM_TV_INFO;
            default:
                return WatchFromEvent.FROM_RECOMMEND_INFO;

        }
    }
}
