/*
 * Shows rank-list entries as full-width TextRowHolder rows, numbered from 1 in list order, and
 * passes a tapped entry to the OnItemClickListener set by the host.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mh.movie.core.mvp.model.entity.SearchTabBean;

/** Ranked search words ("1  title"); a tap reports the entry. */
public class RankListAdapter extends BaseRecyclerAdapter<SearchTabBean.RankListBean> {
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent.getContext(), true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchTabBean.RankListBean item = dataList.get(position);
        ((TextRowHolder) holder).textView.setText((position + 1) + "  " + item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind. A row that has
            // moved since binding reports the entry it shows now, and a row being removed reports
            // nothing.
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION && listener != null) listener.onItemClick(dataList.get(p));
        });
    }

    public interface OnItemClickListener {
        void onItemClick(SearchTabBean.RankListBean item);
    }
}
