/*
 * A Parcelable group of downloaded episodes under one video. It keeps the video-level fields once
 * and holds a list of DownloadTV entries for the episodes. It is seeded from a single
 * DownloadData, and more episodes can be added through the live list that getTvList returns. When
 * it is parcelled, the list is written and read through DownloadTV's CREATOR, in the same field
 * order both ways.
 */
package com.mh.movie.core.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DownloadTVData implements Parcelable {
    /**
     * Found by name when Android unparcels the class, and delegates to the Parcel constructor.
     */
    public static final Creator<DownloadTVData> CREATOR = new Creator<DownloadTVData>() {
        @Override
        public DownloadTVData createFromParcel(Parcel source) {
            return new DownloadTVData(source);
        }

        @Override
        public DownloadTVData[] newArray(int size) {
            return new DownloadTVData[size];
        }
    };

    /**
     * 构造函数
     *
     * @param data DownloadData
     */
    public DownloadTVData(DownloadData data) {
        // The id is taken from the first episode's record, so it has that episode's
        // video-and-episode form. The field initializer has already created tvList before this
        // body runs, so the first episode can be added straight away.
        this.id = data.getId();
        this.videoInfoId = data.getVideoInfoId();
        this.type = data.getType();
        this.videoPreviewUrl = data.getVideoPreviewUrl();
        this.videoTitle = data.getVideoTitle();
        //初始化剧集列表
        tvList.add(new DownloadTV(data));
    }

    /**
     * 对应UUID
     */
    private String id;
    /**
     * 视频Id
     */
    private long videoInfoId;
    /**
     * 视频类型
     */
    private int type;
    /**
     * 视频封面
     */
    private String videoPreviewUrl;
    /**
     * 视频专题的名字
     */
    private String videoTitle;

    /**
     * 视频剧集列表
     */
    private List<DownloadTV> tvList = new ArrayList<>();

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

    /**
     * Returns the list itself, not a copy, so adding to it here changes what writeToParcel writes.
     */
    public List<DownloadTV> getTvList() {
        return tvList;
    }

    public void setTvList(List<DownloadTV> tvList) {
        this.tvList = tvList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.videoInfoId);
        dest.writeInt(this.type);
        dest.writeString(this.videoPreviewUrl);
        dest.writeString(this.videoTitle);
        // Each DownloadTV is written through its own writeToParcel. The list must be the last item
        // written to match the read order.
        dest.writeTypedList(this.tvList);
    }

    protected DownloadTVData(Parcel in) {
        this.id = in.readString();
        this.videoInfoId = in.readLong();
        this.type = in.readInt();
        this.videoPreviewUrl = in.readString();
        this.videoTitle = in.readString();
        // Replaces the list made by the field initializer with a new list rebuilt through
        // DownloadTV.CREATOR.
        this.tvList = in.createTypedArrayList(DownloadTV.CREATOR);
    }
}
