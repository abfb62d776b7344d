/*
 * Holds the name and description views of a partner-system tile, sizes the whole tile and reports
 * taps by data position through ListHolder.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;

/** Partner-system tile of the given size in pixels; a tap reports its position. */
public class ShareItemHolder extends ListHolder {
    public TextView tvSystemName;
    public TextView tvDescription;

    public ShareItemHolder(ViewGroup parent, int layoutId, int itemWidth, int itemHeight, OnItemClickListener listener) {
        super(parent, layoutId);
        tvSystemName = itemView.findViewById(R.id.tv_system_name);
        tvDescription = itemView.findViewById(R.id.tv_description);
        // Both sizes are set without a positive check, so MATCH_PARENT or WRAP_CONTENT can be
        // passed. The params come from inflating against the parent, and the null check skips the
        // resize when there are none.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            lp.width = itemWidth;
            lp.height = itemHeight;
        }
        setOnItemClickListener(itemView, listener);
    }
}
