/*
 * A Parcelable snapshot of one episode's download progress, built from a DownloadData so it can be
 * passed between Android components. The constructor copies the episode-level fields, but not the
 * video-level ones (videoInfoId, type, preview URL, title), which DownloadTVData holds.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * the Parcel stores no field names. CREATOR rebuilds instances, and DownloadTVData uses it to
 * restore its episode list.
 */
package com.mh.movie.core.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadTV implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unparcel the class; createFromParcel
     * goes to the Parcel constructor below.
     */
    public static final Parcelable.Creator<DownloadTV> CREATOR = new Parcelable.Creator<DownloadTV>() {
        @Override
        public DownloadTV createFromParcel(Parcel source) {
            return new DownloadTV(source);
        }

        @Override
        public DownloadTV[] newArray(int size) {
            return new DownloadTV[size];
        }
    };

    /**
     * 构造函数
     *
     * @param data DownloadData
     */
    public DownloadTV(DownloadData data) {
        // The copy is taken once, so later changes to the source DownloadData do not reach this
        // object. initTitle is not copied and stays null until setInitTitle is called.
        this.videoId = data.getVideoId();
        this.videoUrl = data.getVideoUrl();
        this.videoDuration = data.getVideoDuration();
        this.sortNum = data.getSortNum();
        this.totalSize = data.getTotalSize();
        this.downloadSize = data.getDownloadSize();
        this.localUrl = data.getLocalUrl();
        this.isFinish = data.isFinish();
        this.downloadState = data.getDowloadState();
        this.watchSize = data.getWatchSize();
        this.addTime = data.getAddTime();
        this.quality = data.getQuality();
        this.period = data.getPeriod();
    }

    /**
     * 观看的进度
     *
     * @return pancent
     */
    public float getWatchSizePercent() {
        // Same float division as in DownloadData: a zero duration gives Infinity, or NaN when
        // watchSize is also 0.
        return watchSize / ((float) getVideoDuration());
    }

    /**
     * 视频Id K
     */
    private long videoId;

    /**
     * 下载地址 K
     */
    private String videoUrl;
    /**
     * 影片时长 K
     */
    private int videoDuration;

    /**
     * 第几集
     */
    private int sortNum;

    /**
     * The only field that DownloadData does not supply. It is set only by its setter and still
     * goes through the parcel.
     */
    private String initTitle;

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
     * 以播放的时间
     */
    private int watchSize;

    /**
     * 下载的时间
     */

    private long addTime;

    /**
     * 剧集下载的清晰度
     */
    private String quality;
    /**
     * 期数标题
     */
    private String period;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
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

    public String getInitTitle() {
        return initTitle;
    }

    public void setInitTitle(String initTitle) {
        this.initTitle = initTitle;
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

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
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

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Adding, removing or reordering a field means
        // changing the Parcel constructor the same way, or every later field is read from the
        // wrong place.
        dest.writeLong(this.videoId);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoDuration);
        dest.writeString(this.initTitle);
        dest.writeInt(this.sortNum);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.downloadSize);
        dest.writeString(this.localUrl);
        // Parcel has no plain boolean writer here, so the flag is stored as byte 1 or 0 and read
        // back as nonzero meaning true.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadState);
        dest.writeInt(this.watchSize);
        dest.writeLong(this.addTime);
        dest.writeString(this.quality);
        dest.writeString(this.period);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. This constructor is reached
     * through CREATOR.
     */
    protected DownloadTV(Parcel in) {
        this.videoId = in.readLong();
        this.videoUrl = in.readString();
        this.videoDuration = in.readInt();
        this.initTitle = in.readString();
        this.sortNum = in.readInt();
        this.totalSize = in.readLong();
        this.downloadSize = in.readLong();
        this.localUrl = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written above.
        this.isFinish = in.readByte() != 0;
        this.downloadState = in.readInt();
        this.watchSize = in.readInt();
        this.addTime = in.readLong();
        this.quality = in.readString();
        this.period = in.readString();
    }
}
