/*
 * Single-method callback; the int statuses are the player's own state codes, which this interface
 * does not define.
 */
package com.mh.movie.core.mvp.ui.activity.player;

/** Told each playback state the player is asked to enter, before its UI changes. */
public interface PlayerStatusListener {
    void onStatusChanged(int status);
}
