/*
 * Immutable name and url pair; toString returns the name, so list widgets that render items by
 * toString show the label.
 */
package com.mh.movie.core.mvp.ui.activity.player;

/** One playable variant of a video offered by SwitchVideoTypeDialog; its name is the list label. */
public class VideoType {
    private final String name;
    private final String url;

    public VideoType(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
