/*
 * A single content string with a getter only.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * A stock barrage text the app may show.
 */
public class RandomBarrage {
    private String content;

    public String getContent() {
        return content;
    }
}
