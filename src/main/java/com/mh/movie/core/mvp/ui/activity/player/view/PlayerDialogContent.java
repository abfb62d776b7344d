/*
 * Lets one dialog frame page through different overlays without knowing their type; single-page
 * contents can leave previous and next empty.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.view.View;

/**
 * Content shown in a PlayerDialogFrameLayout: its current view, and moving to the previous or
 * next entry (after which getView returns what to show).
 */
public interface PlayerDialogContent {
    View getView();

    void showPrevious();

    void showNext();
}
