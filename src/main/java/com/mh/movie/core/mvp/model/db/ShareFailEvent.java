/*
 * Share event variant that also records a failure cause string.
 */
package com.mh.movie.core.mvp.model.db;

public class ShareFailEvent extends ShareEvent {
    String cause;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

}
