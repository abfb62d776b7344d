/*
 * Inflates one card layout per item, sizes its cover once when the holder is created, and fills
 * each card through ViewBuildUtils with the block's column count. The item list is kept by
 * reference, so later changes to it need a notify call before they show.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.ui.holder.TopItemHolder;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;

import java.util.List;

/**
 * Video cards of a home-feed block laid out for the block's column count, each cover
 * itemWidth x itemHeight pixels. The episode line shows only with setShowTime(true). A tap
 * reports the card's index.
 */
public class MovieCardAdapter extends RecyclerView.Adapter<TopItemHolder> {
    private final int columns;
    private final int itemWidth;
    private final int itemHeight;
    private final List<QueryListBean> items;
    private boolean showTime;
    private OnItemClickListener listener;

    public MovieCardAdapter(int columns, int itemWidth, int itemHeight, List<QueryListBean> items) {
        this.columns = columns;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.items = items;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_movie_card_content, parent, false);
        TopItemHolder holder = new TopItemHolder(view);
        // The size is set only when a holder is first created; reused holders keep it, so every
        // cover is itemWidth by itemHeight.
        if (holder.coverImage != null && holder.coverImage.getLayoutParams() != null) {
            holder.coverImage.getLayoutParams().width = itemWidth;
            holder.coverImage.getLayoutParams().height = itemHeight;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopItemHolder holder, int position) {
        ViewBuildUtils.buildViews(columns, items.get(position), holder.itemView.getContext(), holder);
        // When showTime is true, the episode line keeps whatever visibility buildViews gave it.
        if (holder.episodeText != null && !showTime) holder.episodeText.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after rows move; a holder that
            // is no longer bound gives NO_POSITION and is ignored.
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION && listener != null) listener.onItemClick(p);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
