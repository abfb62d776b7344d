/*
 * Holds the title, label and state-mark views of one episode cell and reports taps through its own
 * listener type rather than ListHolder's.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;

/** Episode cell of the cache panel: title, label and download-state mark. */
public class PartViewHolder extends ListHolder {
    public TextView titleView;
    public TextView labelView;
    public ImageView stateView;

    public PartViewHolder(ViewGroup parent, int layoutId, PartItemListener.OnPartItemClickListener listener) {
        super(parent, layoutId);
        titleView = itemView.findViewById(R.id.title_view);
        labelView = itemView.findViewById(R.id.label_view);
        stateView = itemView.findViewById(R.id.state_view);
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                // Unlike ListHolder's helper, this reports the raw adapter position with no header
                // subtraction. NO_POSITION, given while the row is being removed or not yet laid
                // out, is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onPartItemClick(position);
            });
        }
    }
}
