/*
 * Analysis event that adds a free-text cause to the base event fields.
 */
package com.mh.movie.core.mvp.model.db;

public class BaseCauseEvent extends BaseAnalysisEvent {
    String cause;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

}
