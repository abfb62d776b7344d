package com.mh.movie.core.mvp.ui.activity.player.view;

/** Base of the callbacks a player overlay (BasePlayerFrameLayout) reports its taps to. */
public interface PlayerDialogCallback {
}
