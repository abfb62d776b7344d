/*
 * One VIP list item: id, title, cover, type, a score as a double, episode state and uploaded
 * count, focus text, play count, play time length, and a TagDTOBean. All values are read-only and
 * returned as stored.
 */
package com.mh.movie.core.mvp.model.entity.response;

import com.mh.movie.core.mvp.model.entity.TagDTOBean;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class VipListResponse {
    private int id;
    private String coverUrl;
    /**
     * A double, so a score such as 8.5 keeps its fraction. A missing value reads 0.0, the same as
     * a real zero.
     */
    private double doubanScore;
    private int episodeState;
    private int episodeUploadCount;
    private String focus;
    private int playCount;
    private int playTimeLength;
    /**
     * A nested object returned as stored. It is null when it was not filled.
     */
    private TagDTOBean tagDTO;
    private String title;
    private int type;

    public int getId() {
        return id;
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
}
