/*
 * Finds the content, time and title views of the given layout once. It passes the row with the
 * listener to ListHolder's setOnItemClickListener so a tap on the row reaches it.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of a comment-reply message; a tap reports its position. */
public class CommentMessageHolder extends ListHolder {
    public TextView contentView;
    public TextView timeView;
    public TextView titleView;

    public CommentMessageHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        contentView = itemView.findViewById(R.id.content_view);
        timeView = itemView.findViewById(R.id.time_view);
        titleView = itemView.findViewById(R.id.title_view);
        setOnItemClickListener(itemView, listener);
    }
}
