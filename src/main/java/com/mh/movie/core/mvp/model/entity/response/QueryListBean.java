/*
 * Holds one video card entry: its title, several cover image URLs, a score, episode counts, play
 * counts and tag data, with a getter and setter for each field and no logic. Covers come in pairs:
 * coverUrl and coverHUrl, highCoverUrl and highCoverHUrl, coverGifUrl and coverGifHUrl, and
 * choosing among them is left to the caller. Fields missing from the source data keep Java
 * defaults, 0 for numbers and null for strings and tagDTO.
 */
package com.mh.movie.core.mvp.model.entity.response;

import com.mh.movie.core.mvp.model.entity.TagDTOBean;

public class QueryListBean {

    private int id;
    private String title;
    private String picUrl;
    private String targetUrl;
    private String coverUrl;
    private String coverHUrl;
    private String highCoverUrl;
    private String highCoverHUrl;
    private String coverGifUrl;
    private String coverGifHUrl;
    /**
     * A plain int; this class gives no meaning to its values.
     */
    private int type;
    /**
     * An int here, while HistoryAndCollectResponse stores videoInfoId as a long, so passing this
     * value there widens without loss.
     */
    private int videoInfoId;
    /**
     * A double, while HistoryAndCollectResponse keeps its score as an int, so moving a value there
     * needs a cast that drops the fraction.
     */
    private double doubanScore;
    /**
     * These three episode fields match the ones HistoryAndCollectResponse.getSortNumString turns
     * into labels; here they are only stored.
     */
    private int episodeState;
    private int episodeTotalCount;
    private int episodeUploadCount;
    private int playCount;
    /**
     * Stored as given; no unit conversion happens here.
     */
    private int playTimeLength;
    //基础播放量
    private int basePalyNum;
    //实时增长播放量（热）
    private int hotPlayNum;

//标签（类型）id
    private int tag;
    //标签类型名
    private String tagName;
    /**
     * A String, as in HistoryAndCollectResponse, so it can be null or any text rather than a
     * number.
     */
    private String lastPeriod;
    private String focus;
    /**
     * Sits beside the flat tag and tagName fields; this class does not keep the two in sync.
     */
    private TagDTOBean tagDTO;

    public String getCoverGifUrl() {
        return coverGifUrl;
    }

    public void setCoverGifUrl(String coverGifUrl) {
        this.coverGifUrl = coverGifUrl;
    }

    public String getCoverGifHUrl() {
        return coverGifHUrl;
    }

    public void setCoverGifHUrl(String coverGifHUrl) {
        this.coverGifHUrl = coverGifHUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(double doubanScore) {
        this.doubanScore = doubanScore;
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

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public String getHighCoverUrl() {
        return highCoverUrl;
    }

    public void setHighCoverUrl(String highCoverUrl) {
        this.highCoverUrl = highCoverUrl;
    }

    public String getHighCoverHUrl() {
        return highCoverHUrl;
    }

    public void setHighCoverHUrl(String highCoverHUrl) {
        this.highCoverHUrl = highCoverHUrl;
    }

    public int getPlayTimeLength() {
        return playTimeLength;
    }

    public void setPlayTimeLength(int playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    /**
     * The accessor names keep the field's spelling basePalyNum, so renaming one needs the others
     * renamed too.
     */
    public int getBasePalyNum() {
        return basePalyNum;
    }

    public void setBasePalyNum(int basePalyNum) {
        this.basePalyNum = basePalyNum;
    }

    public int getHotPlayNum() {
        return hotPlayNum;
    }

    public void setHotPlayNum(int hotPlayNum) {
        this.hotPlayNum = hotPlayNum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }
}
