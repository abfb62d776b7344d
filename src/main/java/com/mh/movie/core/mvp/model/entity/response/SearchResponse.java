/*
 * Read-only: an id, a title, a cover url and a type. type is an int code whose values are not
 * defined here.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * A video found by a search or tag query.
 */
public class SearchResponse {
    private int id;
    private String title;
    private String coverUrl;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getType() {
        return type;
    }
}
