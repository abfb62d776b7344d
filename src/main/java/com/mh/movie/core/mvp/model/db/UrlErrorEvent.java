/*
 * Extends BaseAnalysisEvent with one url string behind a plain getter and setter.
 */
package com.mh.movie.core.mvp.model.db;

public class UrlErrorEvent extends BaseAnalysisEvent {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
