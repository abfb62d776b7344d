/*
 * Finds the VIP card's cover and text views once, can override the cover's height, and passes the
 * row with the listener to ListHolder's setOnItemClickListener.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

/** Movie card of the VIP grids: cover of the given height with title, score, tag and counts. */
public class CardViewHolder extends ListHolder {
    public ImageView ivCover;
    public TextView tvDuration;
    public TextView tvPlayCount;
    public TextView tvScore;
    public TextView tvTag;
    public TextView tvTitle;

    public CardViewHolder(ViewGroup parent, int layoutId, int coverHeight, OnItemClickListener listener) {
        super(parent, layoutId);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count);
        tvScore = itemView.findViewById(R.id.tv_score);
        tvTag = itemView.findViewById(R.id.tv_tag);
        tvTitle = itemView.findViewById(R.id.tv_title);
        // A coverHeight of 0 or less keeps the layout's own height. The value is written into the
        // existing params before the view is first laid out.
        if (coverHeight > 0 && ivCover.getLayoutParams() != null) ivCover.getLayoutParams().height = coverHeight;
        setOnItemClickListener(itemView, listener);
    }
}
