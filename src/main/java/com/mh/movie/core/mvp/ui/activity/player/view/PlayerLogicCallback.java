package com.mh.movie.core.mvp.ui.activity.player.view;

/** What the player presenter asks of the player view. */
public interface PlayerLogicCallback {
    /**
     * Shows the "watched" share card: the count the user has watched (first argument) of the
     * video type, with the video's ids, cover, title and share description.
     */
    void showWatchShare(int videoId, int videoType, int videoInfoId, int watchedTime, String coverUrl,
                        String videoTitle, String description);
}
