/*
 * Gson bean of one advertisement entry: an id, an image address, a link address and an int target
 * type.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class BootadsListBean {
    private int id;
    private String imgUrl;
    private String linkUrl;
    /**
     * A primitive, so it reads as 0 when the key is missing.
     */
    private int targetType;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getTargetType() {
        return targetType;
    }
}
