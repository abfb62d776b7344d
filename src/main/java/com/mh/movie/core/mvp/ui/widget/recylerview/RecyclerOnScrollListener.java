/*
 * Calls onLoadNextPage each time a downward scroll leaves the list unable to scroll further down.
 * Subclasses override the empty hook.
 */
package com.mh.movie.core.mvp.ui.widget.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener that calls onLoadNextPage when the list is scrolled down to its last item
 * (the list can no longer scroll down).
 */
public class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 ignores upward scrolls and zero-delta calls. No flag is kept, so every further
        // downward scroll event at the end calls the hook again.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadNextPage(recyclerView);
        }
    }

    /** Called with the list when its end is reached. */
    public void onLoadNextPage(View view) {
    }
}
