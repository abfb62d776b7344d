/*
 * Asks for the previous or next page when a scroll reaches the start or end of a list, in either
 * orientation. The loading flag allows one request at a time until the owner calls onScrollDone.
 */
package com.mh.movie.core.mvp.ui.widget.scroll;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a list that holds a window of pages: reaching its start asks for the
 * previous page, reaching its end for the next one. One request at a time: no further request is
 * made until onScrollDone says the page arrived (or was refused).
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero-delta call is not a scroll, and without this check it would count as a backward
        // one.
        if (loading || (dx == 0 && dy == 0)) return;
        // Any positive delta on either axis counts as forward, so scrolling up or left is
        // backward.
        boolean forward = dx > 0 || dy > 0;
        // Both axes are tested so one listener serves horizontal and vertical lists; the axis that
        // cannot scroll reports false in both directions.
        if (forward && !recyclerView.canScrollHorizontally(1) && !recyclerView.canScrollVertically(1)) {
            loading = true;
            onLoadNext();
        } else if (!forward && !recyclerView.canScrollHorizontally(-1) && !recyclerView.canScrollVertically(-1)) {
            loading = true;
            onLoadPrevious();
        }
    }

    /** Allows the next request. */
    public void onScrollDone() {
        loading = false;
    }

    protected abstract void onLoadPrevious();

    protected abstract void onLoadNext();
}
