/*
 * Uses the base class's manage-mode selection as a multi-select checklist: manage mode is on from
 * construction, and each tap toggles the row through selectItem.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/** Problem types of the feedback form; each tap toggles the type in getSelectedItems. */
public class FeedBackProblemAdapter extends BaseRecyclerAdapter<String> {

    public FeedBackProblemAdapter(List<String> problems) {
        // Set directly, so construction triggers no redraw or listener call; selected rows then
        // show through the base bind.
        manageMode = true;
        setData(problems);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent.getContext(), true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // super marks the row selected when its position is in the selection.
        super.onBindViewHolder(holder, position);
        ((TextRowHolder) holder).textView.setText(dataList.get(position));
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION) selectItem(dataList.get(p), p);
        });
    }
}
