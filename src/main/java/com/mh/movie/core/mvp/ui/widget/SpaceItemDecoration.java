/*
 * Computes each item's offsets from its adapter position alone. In grid mode it splits each gap
 * between neighbouring columns and puts a gap above every row but the first; in horizontal mode it
 * only puts the gap before each item after the first.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing (px) for a grid of spanCount columns: gaps between columns and rows, none on the outer
 * edges. With horizontal set the list is one horizontal row and only the gap between items is
 * added.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;
    private final boolean horizontal;

    public SpaceItemDecoration(int spanCount, int space) {
        this(spanCount, space, false);
    }

    public SpaceItemDecoration(int spanCount, int space, boolean horizontal) {
        this.spanCount = Math.max(1, spanCount);
        this.space = space;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        if (horizontal) {
            outRect.left = position == 0 ? 0 : space;
            return;
        }
        int column = position % spanCount;
        // With 2 columns and 20px, column 0 gets 0/10 and column 1 gets 10/0 left/right, so the
        // gap between them is 20 and the outer edges stay flush.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) outRect.top = space;
    }
}
