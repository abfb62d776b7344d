/*
 * Inflates one card layout per row, fixes the cover size when the holder is created, then fills
 * each card through ViewBuildUtils.buildViews with the column count. Taps look up the row at tap
 * time and report only its videoInfoId.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.ui.holder.TopItemHolder;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;

/**
 * Grid of video cards in spanCount columns; each cover is width x height pixels. A tap reports
 * the video's videoInfoId.
 */
public class GridAdapter extends BaseRecyclerAdapter<QueryListBean> {
    private final int spanCount;
    private final int width;
    private final int height;
    private OnItemClickListener listener;

    public GridAdapter(int spanCount, int width, int height) {
        this.spanCount = spanCount;
        this.width = width;
        this.height = height;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView applies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_movie_card_content, parent, false);
        TopItemHolder holder = new TopItemHolder(view);
        // The cover size is set once per holder because all cards share it; a layout without a
        // cover or without params keeps its own size.
        if (holder.coverImage != null && holder.coverImage.getLayoutParams() != null) {
            // The values are raw pixels, e.g. width 300 and height 420 make every cover 300x420
            // px.
            holder.coverImage.getLayoutParams().width = width;
            holder.coverImage.getLayoutParams().height = height;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QueryListBean item = dataList.get(position);
        // spanCount is passed through to buildViews.
        ViewBuildUtils.buildViews(spanCount, item, holder.itemView.getContext(), (TopItemHolder) holder);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            // Nothing is reported when no listener is set or the row is gone.
            if (p != RecyclerView.NO_POSITION && listener != null) listener.onItemClick(dataList.get(p).getVideoInfoId());
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int videoInfoId);
    }
}
