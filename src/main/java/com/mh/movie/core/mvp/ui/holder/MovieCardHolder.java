/*
 * Builds one movie card of the filter grid: ListHolder inflates the row, the constructor finds the
 * cover and text views, resizes the cover and wires the whole card to report its data position on
 * tap.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

/**
 * Movie card of the filter grid (spanCount columns); the cover gets the given width and height
 * in pixels (values not above 0 leave the layout's size).
 */
public class MovieCardHolder extends ListHolder {
    public ImageView coverImage;
    public TextView periodView;
    public TextView scoreView;
    public TextView subtitleView;
    public TextView tagView;
    public TextView titleView;
    /**
     * Only stored here, for whoever binds or lays out the card.
     */
    public final int spanCount;

    public MovieCardHolder(ViewGroup parent, int layoutId, int spanCount, int width, int height, OnItemClickListener listener) {
        super(parent, layoutId);
        this.spanCount = spanCount;
        coverImage = itemView.findViewById(R.id.iv_cover);
        periodView = itemView.findViewById(R.id.tv_duration);
        scoreView = itemView.findViewById(R.id.tv_score);
        subtitleView = itemView.findViewById(R.id.tv_play_count);
        tagView = itemView.findViewById(R.id.tv_tag);
        titleView = itemView.findViewById(R.id.tv_title);
        // Each size applies only when positive, so (330, 0) sets the cover width to 330 pixels but
        // keeps the layout's height. A cover without LayoutParams is left at its layout size.
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        if (lp != null) {
            if (width > 0) lp.width = width;
            if (height > 0) lp.height = height;
        }
        setOnItemClickListener(itemView, listener);
    }
}
