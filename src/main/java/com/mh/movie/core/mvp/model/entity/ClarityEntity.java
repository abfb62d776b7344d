/*
 * Mutable holder that code fills through setters, flipping select to mark the current choice. size
 * has a setter but no getter, so nothing in this class reads it back.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * One clarity choice of the player: name, resolution index, address, size and selection.
 */
public class ClarityEntity {
    private String name;
    private int resolution;
    private String url;
    /**
     * The flag is per entity; nothing here clears it on the others, so whoever sets one must unset
     * the rest.
     */
    private boolean select;
    private String size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
