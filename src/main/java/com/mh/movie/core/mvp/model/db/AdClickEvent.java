/*
 * Analysis event that records an ad click by adding an advertise id to the shared device and time
 * fields.
 */
package com.mh.movie.core.mvp.model.db;

public class AdClickEvent extends BaseAnalysisEvent {
    int advertiseId;

    public int getAdvertiseId() {
        return advertiseId;
    }

    public void setAdvertiseId(int advertiseId) {
        this.advertiseId = advertiseId;
    }
}
