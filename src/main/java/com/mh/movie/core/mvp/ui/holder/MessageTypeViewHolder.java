/*
 * Holds the title view of one message-type row; the whole row goes through ListHolder, so a tap
 * reports its data position less header rows, and a null listener sets no handler.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the message centre (one per message type); a tap reports its position. */
public class MessageTypeViewHolder extends ListHolder {
    public TextView tvTitle;

    public MessageTypeViewHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        tvTitle = itemView.findViewById(R.id.tv_title);
        setOnItemClickListener(itemView, listener);
    }
}
