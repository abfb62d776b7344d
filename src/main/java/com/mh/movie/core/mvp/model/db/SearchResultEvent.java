/*
 * Analysis event that adds the searched content string to the base event fields.
 */
package com.mh.movie.core.mvp.model.db;

public class SearchResultEvent extends BaseAnalysisEvent {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
