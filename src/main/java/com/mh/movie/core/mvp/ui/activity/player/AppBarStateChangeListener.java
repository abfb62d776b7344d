/*
 * Turns an AppBarLayout's offset callbacks into coarse states for subclasses. Every callback first
 * reports SCROLL. It then reports EXPANDED at offset zero, COLLAPSED once the absolute offset
 * reaches the total scroll range, and IDLE otherwise, each of these three only when it differs
 * from the stored state.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE, SCROLL
    }

    /**
     * Starting at IDLE means a first mid-range offset reports only SCROLL.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onStateChanged(appBarLayout, State.SCROLL);
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
