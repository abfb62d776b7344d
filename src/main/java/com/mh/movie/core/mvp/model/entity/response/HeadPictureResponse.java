/*
 * An avatar choice with an id and an image path. select is the only field with a setter, so the
 * app can mark which item is picked.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class HeadPictureResponse {
    private int id;
    private String path;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
