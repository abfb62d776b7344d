/*
 * Computes per-cell offsets so every column of a grid comes out the same width while the gaps
 * between columns equal spacing. The column is the adapter position modulo the span count, which
 * matches the layout when each item takes one span.
 */
package com.mh.movie.core.mvp.ui.adapter.my;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing (px) between the cells of a GridLayoutManager list, read for its span count at
 * layout time. includeEdge also spaces the outer edges; horizontalOnly leaves out the spacing
 * between rows.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private final boolean horizontalOnly;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, false);
    }

    public GridSpacingDecoration(int spacing, boolean includeEdge, boolean horizontalOnly) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.horizontalOnly = horizontalOnly;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager is treated as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (NO_POSITION, -1), such as one being removed, keeps
        // zero offsets.
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: left/right offsets are 30/10, 20/20 and
            // 10/30. Each cell gives up 40 px, and every gap, inner or outer, is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (!horizontalOnly) {
                if (position < spanCount) outRect.top = spacing;
                outRect.bottom = spacing;
            }
        } else {
            // The same example gives 0/20, 10/10 and 20/0, so the outer edges stay flush and the
            // inner gaps are 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Top spacing is added from the second row on, giving one gap between rows and none
            // above the first.
            if (!horizontalOnly && position >= spanCount) outRect.top = spacing;
        }
    }
}
