/*
 * Base of the list rows: the ViewGroup constructor inflates the layout without attaching it, since
 * RecyclerView attaches rows itself, and setOnItemClickListener turns taps into data positions by
 * subtracting the header count.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of the list adapters: inflates its layout into the parent list and reports taps by
 * data position (the adapter position less the header rows above the data).
 */
public class ListHolder extends RecyclerView.ViewHolder {
    private int headerCount;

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
            // Read at tap time, and headerCount is read then too, so setHeaderCount may come after
            // the listener is set. With 2 header rows, adapter position 5 reports 3; NO_POSITION,
            // given while the row is being removed or not yet laid out, drops the tap.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position - headerCount);
        });
    }

    /** The header rows its adapter shows above the data. */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
