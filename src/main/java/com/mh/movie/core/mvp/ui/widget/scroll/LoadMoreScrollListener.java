/*
 * Calls onLoadMore once when a downward scroll of a NestedScrollView reaches the bottom of its
 * content. The loading flag blocks further calls until the owner calls onLoadFinished.
 */
package com.mh.movie.core.mvp.ui.widget.scroll;

import android.support.v4.widget.NestedScrollView;

/**
 * Scroll-change listener of a NestedScrollView: scrolling down to the bottom of its content calls
 * onLoadMore once; onLoadFinished allows the next call.
 */
public abstract class LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
    private boolean loading;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Upward scrolls, repeats while loading, and a view with no child are ignored; the next
        // line needs child 0.
        if (loading || scrollY <= oldScrollY || v.getChildCount() == 0) return;
        // The bottom is reached when scroll offset plus visible height covers the child, e.g. 1200
        // + 800 >= 2000.
        if (scrollY + v.getHeight() >= v.getChildAt(0).getMeasuredHeight()) {
            loading = true;
            onLoadMore();
        }
    }

    public void onLoadFinished() {
        loading = false;
    }

    protected abstract void onLoadMore();
}
