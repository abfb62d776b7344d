/*
 * Gson bean of one video in a list, with cover images, a score, episode counts, play statistics, a
 * tag label and classification names. Gson fills the private fields by reflection, so each field
 * name must match its JSON key exactly.
 */
package com.mh.movie.core.mvp.model.entity;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class AllListBean {
    private String coverHUrl;
    private String coverUrl;
    /**
     * A primitive, so a missing score reads as 0.0 rather than as absent.
     */
    private double doubanScore;
    private int episodeState;
    private int episodeUploadCount;
    private String focus;
    private int id;
    private String lastPeriod;
    private int playCount;
    private int playTimeLength;
    /**
     * A nested label object that is null when the JSON omits tagDTO, so callers must check it
     * before reading its name or colours.
     */
    private TagDTOBean tagDTO;
    private String title;
    private int type;
    /**
     * Null, not empty, when the key is absent.
     */
    private List<String> videoClassifyList;

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public int getEpisodeState() {
        return episodeState;
    }

    public int getEpisodeUploadCount() {
        return episodeUploadCount;
    }

    public String getFocus() {
        return focus;
    }

    public int getId() {
        return id;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPlayTimeLength() {
        return playTimeLength;
    }

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<String> getVideoClassifyList() {
        return videoClassifyList;
    }
}
