/*
 * Adds a cause string to the video fields inherited from WatchAnalysisEvent.
 */
package com.mh.movie.core.mvp.model.db;

public class WatchCauseEvent extends WatchAnalysisEvent {

    String cause;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

}
