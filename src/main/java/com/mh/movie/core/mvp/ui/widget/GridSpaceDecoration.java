/*
 * Gives each item of a grid its share of one gap, converted from dp to whole pixels per item, so
 * all columns stay equally wide and the outer left and right edges get no inset.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing given in dp for a grid of spanCount columns: equal gaps between columns and below each
 * row, none on the outer left and right edges.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spaceDp;

    public GridSpaceDecoration(int spanCount, int spaceDp) {
        this.spanCount = Math.max(1, spanCount);
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        int column = position % spanCount;
        // Each item gives up space * (spanCount - 1) / spanCount pixels in all. With 3 columns and
        // 30px the left/right pairs are 0/20, 10/10 and 20/0, so each gap between columns is 20 +
        // 10 = 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
