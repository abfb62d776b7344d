/*
 * Models one downloaded episode as a serializable record. The constructor merges a video's details
 * and one episode's details with a URL and a size, and starts every progress counter at zero.
 * Setters update the progress fields, and the text methods read them to build the state label, the
 * size ratio, the percentage, the speed and a title that depends on the video type. CommonTools
 * does the byte-to-unit conversion, and the default quality comes from the app settings when the
 * object is built.
 */
package com.mh.movie.core.mvp.model.entity;

import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.CommonTools;

import java.io.Serializable;

public class DownloadData implements Serializable {

    /**
     * 主实体构造函数
     *
     * @param videoBean VideoDownloadBean
     * @param childBean VideoListBean
     * @param videoUrl  地址
     * @param totalSize totalSize
     * @param addTime   添加时间
     */

    public DownloadData(DetailResponse.VideoDownloadBean videoBean, DetailResponse.VideoListBean childBean, String videoUrl, long totalSize, long addTime) {
        // The key joins the two ids with an underscore, e.g. video 12 and episode 3 give "12_3",
        // so one video can hold many episode records. Both beans are dereferenced here, so a null
        // bean throws NullPointerException.
        this.id = videoBean.getVideoInfoId() + "_" + childBean.getId();
        this.videoInfoId = videoBean.getVideoInfoId();
        this.videoId = childBean.getId();
        this.type = videoBean.getType();
        this.videoPreviewUrl = videoBean.getPreviewUrl();
        this.videoTitle = childBean.getTitle();
        this.videoUrl = videoUrl;
        this.videoDuration = childBean.getDuration();
        this.sortNum = childBean.getSortNum();
        this.totalSize = totalSize;
        // A new record starts with nothing downloaded, no local path, not finished, state 0 and
        // nothing watched. speed is not set here and stays 0.
        this.downloadSize = 0;
        this.localUrl = "";
        this.isFinish = false;
        this.downloadState = 0;
        this.watchSize = 0;
        this.addTime = addTime;
        // The quality label is read once from the current download setting, so a later change to
        // that setting does not reach records that already exist.
        this.quality = CommonTools.getClarityText(AppConfig.settings.getDownloadDefaultClarity());
        this.period = childBean.getPeriod();
    }

    /**
     * 主实体对应UUID K
     */
    private String id;
    /**
     * 视频id K
     */
    private long videoInfoId;
    /**
     * 剧集id
     */
    private long videoId;
    /**
     * 视频类型
     */
    private int type;
    /**
     * 视频封面 K
     */
    private String videoPreviewUrl;
    /**
     * 视频名称 K
     */
    private String videoTitle;
    /**
     * 下载地址 K
     */
    private String videoUrl;
    /**
     * 影片时长 K
     */
    private int videoDuration;
    /**
     * 期数
     */
    private int sortNum;
    /**
     * 缓存总大小
     */
    private long totalSize;
    /**
     * 下载完成大小
     */
    private long downloadSize;
    /**
     * 本地地址
     */
    private String localUrl;
    /**
     * 下载完成标志
     */
    private boolean isFinish;
    /**
     * 下载状态 0,等待缓存;1,缓存中;2,暂停;3,缓存失败，请重试;5:缓存中断，点击继续,6,无运营商网络7,无网络;8存储空间不足
     */
    private int downloadState;
    /**
     * 以观看视频的长度
     */
    private int watchSize;


    /**
     * 下载的时间
     */

    private long addTime;
    /**
     * 下载任务的速度
     */
    private long speed;
    /**
     * 视频下载清晰度
     */
    private String quality;
    /**
     * 期数标题
     */
    private String period;

    /**
     * 计算出下载状态
     *
     * @return String str
     */
    public String getStateText() {
        String stateText = "";
        // Codes with no case, such as 4 or any negative value, leave the result as an empty
        // string.
        switch (downloadState) {
            case 0:
                stateText = "等待缓存";
                break;
            case 1:
                stateText = "缓存中";
                break;
            case 2:
                stateText = "暂停";
                break;
            case 3:
                stateText = "缓存失败，请重试";
                break;
            case 5:
                stateText = "缓存中断，点击继续";
                break;
            case 6:
                stateText = "无运营商网络";
                break;
            case 7:
                stateText = "当前无网络";
                break;
            case 8:
                stateText = "缓存空间不足";
                break;
        }
        return stateText;
    }

    /**
     * 计算当前比例
     *
     * @return String
     */
    public String getProportionText() {
        String textPancent = "";
        // Negative sizes are clamped to 0 before they are converted to megabytes.
        long down = downloadSize > 0 ? downloadSize : 0;
        long tatal = totalSize > 0 ? totalSize : 0;
        float downSize = CommonTools.Byte2MByte(down);
        float tatalSize = CommonTools.Byte2MByte(tatal);

        // The downloaded figure is capped at the total, so an overshoot never shows more than the
        // total, e.g. 12M of 10M reads "10.0M/10.0M".
        textPancent = (downSize > tatalSize ? tatalSize : downSize) + "M/" + tatalSize + "M";
        return textPancent;
    }

    /**
     * 计算当前进度
     *
     * @return
     */
    public int getProgressValue() {
        int result = 0;

        long down = downloadSize > 0 ? downloadSize : 0;
        // When the total is unknown or non-positive it falls back to 1 byte rather than 0, so the
        // byte total used as the divisor is never zero.
        long tatal = totalSize > 0 ? totalSize : 1;
        float downSize = CommonTools.Byte2KByte(down);
        float tatalSize = CommonTools.Byte2KByte(tatal);

        float proportion = downSize / tatalSize;
        // The ratio is capped at 1 so the percentage never goes above 100.
        if (proportion > 1) {
            proportion = 1;
        }
        // The cast truncates toward zero, e.g. a ratio of 0.456 gives 45, not 46.
        result = (int) (proportion * 100);
        return result;
    }

    /**
     * 设置下载title根据类型
     *
     * @return title
     */
    public String getDownTittle() {
        // Type 1 shows only the title. Type 4 adds an issue label built from period, or from
        // sortNum when period is null. Every other type adds an episode label from sortNum, e.g.
        // sortNum 3 gives the episode-3 prefix.
        if (getType() != 1) {

            if (getType() == 4) {
                if (getPeriod() != null) {
                    return "第" + getPeriod() + "期: " + getVideoTitle();
                }
                return "第" + getSortNum() + "期: " + getVideoTitle();
            }
            return "第" + getSortNum() + "集: " + getVideoTitle();

        } else {
            return getVideoTitle();
        }
    }

    /**
     * 观看的进度
     *
     * @return pancent
     */
    public float getWatchSizePercent() {
        // This is float division, so a duration of 0 gives Infinity, or NaN when watchSize is also
        // 0.
        return watchSize / ((float) getVideoDuration());
    }

    /**
     * getSpeed
     *
     * @return long
     */
    public long getSpeed() {
        return speed;
    }

    /**
     * 获取速度
     *
     * @return unit
     */
    public String getSpeedStr() {
        // Zero or negative speed returns the fixed zero text without calling CommonTools.
        if (speed <= 0) {
            return "0KB/S";
        }
        String unit;
        float speedKb = CommonTools.Byte2KByte(speed);
        // Once the kilobyte value reaches 1024 the text switches to megabytes, taken straight from
        // the byte count.
        if (speedKb >= 1024) {
            unit = CommonTools.Byte2MByte(speed) + " MB/S";
        } else {
            unit = speedKb + " KB/S";
        }

        return unit;
    }

    /**
     * 获取当前缓存视频的清晰度
     *
     * @return String
     */
    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public long getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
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

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * The getter and setter names drop a letter from downloadState; other code calls them under
     * these names.
     */
    public int getDowloadState() {
        return downloadState;
    }

    public void setDowloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getWatchSize() {
        return watchSize;
    }

    public void setWatchSize(int watchSize) {
        this.watchSize = watchSize;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
