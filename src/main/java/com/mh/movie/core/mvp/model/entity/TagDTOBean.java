/*
 * The colour strings are kept as given. Nothing here parses or checks them, so an empty or
 * malformed value reaches whatever code turns it into a colour.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * A video tag label: text with its text and background colours ("#rrggbb").
 */
public class TagDTOBean {
    private String name;
    private String frontColor;
    private String backgroundColor;

    public String getName() {
        return name;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
