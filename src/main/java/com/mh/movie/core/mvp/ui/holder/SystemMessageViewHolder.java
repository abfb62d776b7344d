/*
 * Holds the title, content, time and link views of one system message row. The container around
 * the link line is kept as its own View, so the optional line can be shown or hidden as one block.
 * No tap handler is set.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of a system message, with an optional link line. */
public class SystemMessageViewHolder extends ListHolder {
    public TextView contentText;
    public TextView linkText;
    public TextView timeText;
    public TextView titleText;
    public View linkContainer;

    public SystemMessageViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        contentText = itemView.findViewById(R.id.content_text);
        linkText = itemView.findViewById(R.id.link_text);
        timeText = itemView.findViewById(R.id.time_text);
        titleText = itemView.findViewById(R.id.title_text);
        linkContainer = itemView.findViewById(R.id.link_container);
    }
}
