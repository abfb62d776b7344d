/*
 * Finds a check box and a label in the given layout, and reports taps on either one through the
 * same listener.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Checkable episode/page cell; a tap reports its position. */
public class CheckItemHolder extends ListHolder {
    public CheckBox checkBox;
    public TextView labelView;

    public CheckItemHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        checkBox = itemView.findViewById(R.id.check_box);
        labelView = itemView.findViewById(R.id.label_view);
        setOnItemClickListener(itemView, listener);
        // The check box gets the row's listener too: a CheckBox handles its own clicks, so a tap
        // on it would not otherwise reach the row's listener.
        setOnItemClickListener(checkBox, listener);
    }
}
