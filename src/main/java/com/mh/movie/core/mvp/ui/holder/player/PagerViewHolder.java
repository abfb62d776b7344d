/*
 * Holds the title view of one page tab of an episode list; the whole tab goes through ListHolder,
 * so a tap reports its data position less any header rows.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.holder.ListHolder;

/** Page tab of an episode list (e.g. "1-30"); a tap reports its position. */
public class PagerViewHolder extends ListHolder {
    public TextView titleView;

    public PagerViewHolder(ViewGroup parent, int layoutId, OnItemClickListener listener) {
        super(parent, layoutId);
        titleView = itemView.findViewById(R.id.title_view);
        setOnItemClickListener(itemView, listener);
    }
}
