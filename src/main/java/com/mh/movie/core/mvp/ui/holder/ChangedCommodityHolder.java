/*
 * Finds the divider, icon, title and validity views of the given layout once, for the adapter to
 * fill on each bind. The whole row and the listener go to ListHolder's setOnItemClickListener.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of a commodity already exchanged. */
public class ChangedCommodityHolder extends ListHolder {
    public View divider;
    public ImageView icon;
    public TextView title;
    public TextView validity;

    public ChangedCommodityHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        divider = itemView.findViewById(R.id.divider);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        validity = itemView.findViewById(R.id.validity);
        setOnItemClickListener(itemView, listener);
    }
}
