/*
 * Wraps a view that is already inflated, found by TopItemHolder, keeps its layout type and sizes
 * the cover the same way MovieCardHolder does.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * Top item of a movie card: layoutType is the ViewBuildUtils layout type; width and height size
 * the cover in pixels (values not above 0 keep the layout's size). A tap reports position 0.
 */
public class MovieItemHolder extends TopItemHolder {
    public final int layoutType;

    public MovieItemHolder(View itemView, int layoutType, int width, int height, OnItemClickListener listener) {
        super(itemView);
        this.layoutType = layoutType;
        if (coverImage != null && coverImage.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            if (width > 0) lp.width = width;
            if (height > 0) lp.height = height;
        }
        // The tap always reports 0, ignoring getAdapterPosition and the header count; with a null
        // listener no handler is set.
        if (listener != null) itemView.setOnClickListener(v -> listener.onItemClick(0));
    }
}
