/*
 * Holds one entry that can be shown either as a play-history row or as a favourites row, and turns
 * its raw numbers into display text. Each text method takes fromType, PLAY_RECORD_VIEW or
 * COLLECTION_VIEW, which picks the fields it reads: videoTitle and videoDuration for play history,
 * title and duration for favourites. The type field then picks the wording: type 1 gets no episode
 * text, type 4 uses 期 with period when it is set, and other types use 集 with sortNum. The text
 * methods only read fields, so they can run in any order once the fields are filled.
 */
package com.mh.movie.core.mvp.model.entity.response;

public class HistoryAndCollectResponse {


    /**
     * 播放记录id
     * videoId：视频id
     * videoPreviewUrl：视频封面图
     * sortNum：当前集数
     * playTime：播放进度
     * addTime：更新时间
     * videoDuration：当前集播放时长
     * videoTitle：视频名称
     * score：评分
     */
    private long id;
    private long videoInfoId;
    private int type;
    private String videoPreviewUrl;
    private long videoId;
    private int sortNum;
    private int playTime;
    private int addTime;
    private int videoDuration;
    private int score;
    private String videoTitle;
    /**
     * 收藏
     * title：视频名称
     * id：视频id
     * videoInfoId：视频信息id
     * videoPreviewUrl：视频封面图
     * score：评分
     * <p>
     * duration；当前视频时长
     */
    private String title;
    private int duration;

    /**
     * Compared with 1 in getSortNumString: 1 shows the total count, any other value shows the
     * upload count.
     */
    private int episodeState;
    /**
     * 剧集总集数
     */
    private int episodeTotalCount;
    /**
     * 当前更新到第几集
     */
    private int episodeUploadCount;

    /**
     * Values accepted as fromType; any other value makes getTitleWithType, getSortNumString and
     * getDurationStr return an empty string.
     */
    public static final int PLAY_RECORD_VIEW = 1;
    public static final int COLLECTION_VIEW = 2;

    /**
     * Example: for play history with videoTitle "X", type 4 and period "5" gives "X 第5期", type 2
     * and sortNum 3 gives "X 第3集", type 1 gives "X". Favourites return title with no suffix.
     */
    public String getTitleWithType(int fromType) {
        String showTitle = "";
        if (fromType == PLAY_RECORD_VIEW) {
            if (getType() != 1) {
                if (getType() == 4) {
                    // A non-null period wins over sortNum; an empty period string still counts as
                    // set.
                    if (getPeriod() != null) {
                        showTitle = videoTitle + " 第" + getPeriod() + "期";
                    } else {
                        showTitle = videoTitle + " 第" + getSortNum() + "期";
                    }
                } else {
                    showTitle = videoTitle + " 第" + getSortNum() + "集";
                }
            } else {
                showTitle = videoTitle;
            }
        } else if (fromType == COLLECTION_VIEW) {
            showTitle = title;
        }
        return showTitle;
    }

    /**
     * Only favourites of a type other than 1 get a label. With episodeState 1 a total of 12 gives
     * "共12期" for type 4 and "12集全" otherwise; any other state shows progress instead.
     */
    public String getSortNumString(int fromType) {
        String sortNumString = "";
        if (fromType == COLLECTION_VIEW) {
            if (1 != getType()) {
                if (getType() == 4) {
                    if (getEpisodeState() == 1) {
                        // 全(总共)
                        sortNumString = "共" + getEpisodeTotalCount() + "期";
                    } else {
                        // lastPeriod replaces episodeUploadCount only for type 4; other types
                        // always use episodeUploadCount.
                        if (getLastPeriod() != null) {
                            sortNumString = getLastPeriod() + "期";
                        } else {
                            sortNumString = getEpisodeUploadCount() + "期";
                        }
                    }
                } else {
                    if (getEpisodeState() == 1) {
                        // 全(总共)
                        sortNumString = getEpisodeTotalCount() + "集全";
                    } else {
                        sortNumString = "更新至 第" + getEpisodeUploadCount() + "集";
                    }
                }
            }

        }

        return sortNumString;

    }

    /**
     * 计算看到第几集百分比
     */
    public String getWatchSize(int fromType) {
        // Percent is integer playTime*100 divided by the chosen duration, truncated. Example:
        // playTime 90 and duration 600 give 9000/600 = 15, so play history shows "观看至 15%" and a
        // type-2 favourite with sortNum 3 shows "观看至 第3集 15%".
        int durationInt = 0;
        if (fromType == PLAY_RECORD_VIEW) {
            durationInt = videoDuration;
        } else if (fromType == COLLECTION_VIEW) {
            durationInt = duration;
        }
        // A zero or negative duration becomes 1 so the division cannot throw; percent then equals
        // playTime*100 and is clamped to 100% below when above 100.
        if (durationInt <= 0) {
            durationInt = 1;
        }
        int percent = (playTime * 100) / durationInt;
        String percentSize = "";
        String prefixString = "观看至 ";
        // Only favourites put the episode in the prefix; for play history getTitleWithType already
        // adds it to the title.
        if (fromType == COLLECTION_VIEW && getType() != 1) {
            if (getType() == 4) {

                if (getPeriod() != null) {
                    prefixString = "观看至 第" + getPeriod() + "期 ";
                } else {
                    prefixString = "观看至 第" + getSortNum() + "期 ";
                }

            } else {
                prefixString = "观看至 第" + getSortNum() + "集 ";
            }
        }
        // In play history 1 or less, including 0 and negatives, shows 1%; favourites show 未观看 only
        // for exactly 0.
        if (percent <= 1) {
            if (fromType == PLAY_RECORD_VIEW) {
                percentSize = prefixString + "1%";
            } else if (fromType == COLLECTION_VIEW) {
                if (percent == 0) {
                    percentSize = "未观看";
                } else {
                    percentSize = prefixString + "1%";
                }
            }
        } else if (percent > 100) {
            percentSize = prefixString + "100%";
        } else {
            percentSize = prefixString + percent + "%";
        }
        return percentSize;
    }

    /**
     * 视频时间
     */
    public String getDurationStr(int fromType) {
        // Formats the chosen duration in seconds as H:MM:SS or MM:SS. Example: 3725 gives 1 hour,
        // 125 s left, 2 minutes, 5 seconds, so "1:02:05"; 125 gives "02:05". Hours are unpadded
        // and shown only when non-zero.
        int durationInt = 1;
        if (fromType == PLAY_RECORD_VIEW) {
            durationInt = videoDuration;
        } else if (fromType == COLLECTION_VIEW) {
            durationInt = duration;
        }
        int leaveSencond = 0;
        int leaveMiniute = 0;
        int leaveHour = 0;
        String str = "";
        // A duration of 1 or less, including the default 1 left by an unknown fromType, returns an
        // empty string.
        if (durationInt > 1) {
            leaveHour = durationInt / 3600;
            leaveSencond = durationInt % 3600;
            leaveMiniute = leaveSencond / 60;
            leaveSencond = leaveSencond % 60;
            if (leaveHour > 0) {
                str += leaveHour + ":";
            }
            if (leaveMiniute > 0) {
                str += (leaveMiniute < 10 ? ("0" + leaveMiniute) : ("" + leaveMiniute)) + ":";
            } else {
                str += "00:";
            }
            if (leaveSencond > 0) {
                str += (leaveSencond < 10 ? ("0" + leaveSencond) : ("" + leaveSencond));
            } else {
                str += "00";
            }
            return str;
        } else {
            return "";
        }
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEpisodeState() {
        return episodeState;
    }

    public void setEpisodeState(int episodeState) {
        this.episodeState = episodeState;
    }

    public int getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public void setEpisodeTotalCount(int episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public int getEpisodeUploadCount() {
        return episodeUploadCount;
    }

    public void setEpisodeUploadCount(int episodeUploadCount) {
        this.episodeUploadCount = episodeUploadCount;
    }

    /**
     * When null, the type-4 text methods fall back to sortNum or episodeUploadCount.
     */
    private String period;
    private String lastPeriod;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }
}
