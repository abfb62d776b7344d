/*
 * A tab title with its columnId. The id reads 0 when no value was filled.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class TabResponse {
    private int columnId;
    private String title;

    public int getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }
}
