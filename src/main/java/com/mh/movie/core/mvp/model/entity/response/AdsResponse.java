/*
 * Has the same four read-only fields as AdListResponse but is a separate type, so one cannot be
 * passed where the other is expected.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class AdsResponse {
    private int id;
    private String linkUrl;
    private int targetType;
    private String thumbnailUrl;

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
