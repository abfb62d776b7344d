package com.mh.movie.core.mvp.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of the list adapters: inflates its layout into the parent list and reports taps by
 * adapter position.
 */
public class ListHolder extends RecyclerView.ViewHolder {

    public ListHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ListHolder(View itemView) {
        super(itemView);
    }

    /** Taps on view report this holder's adapter position; a null listener leaves view untouched. */
    protected void setOnItemClickListener(View view, OnItemClickListener listener) {
        if (listener == null || view == null) return;
        view.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
