// Stand-in for a UPnP renderer's position report: elapsed and total seconds of the current track.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final long trackElapsedSeconds;
    private final long trackDurationSeconds;

    public PositionInfo(long trackElapsedSeconds, long trackDurationSeconds) {
        this.trackElapsedSeconds = trackElapsedSeconds;
        this.trackDurationSeconds = trackDurationSeconds;
    }

    public long getTrackElapsedSeconds() {
        return trackElapsedSeconds;
    }

    public long getTrackDurationSeconds() {
        return trackDurationSeconds;
    }
}
