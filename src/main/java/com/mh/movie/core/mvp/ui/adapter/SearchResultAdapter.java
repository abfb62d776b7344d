/*
 * Binds SearchResponse results into the movie-card content layout through TopItemHolder. Each
 * cover is loaded with Glide and the title is set. A tapped result's video id and type go to the
 * OnResultClickListener; the item is looked up again at tap time, so the report matches what the
 * row currently shows.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.ui.holder.TopItemHolder;

/** Search or tag results: cover and title per video; a tap reports its id and type. */
public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResponse> {
    private OnResultClickListener listener;

    public void setOnResultClickListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_movie_card_content, parent, false);
        return new TopItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResponse item = dataList.get(position);
        TopItemHolder h = (TopItemHolder) holder;
        // Either view may be absent from the layout that TopItemHolder reads, so each is set only
        // when present.
        if (h.titleText != null) h.titleText.setText(item.getTitle());
        // Glide.with(view) ties the load to that view's lifetime, and a new into() on a recycled
        // view replaces its earlier load.
        if (h.coverImage != null) Glide.with(h.coverImage).load(item.getCoverUrl()).into(h.coverImage);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION || listener == null) return;
            SearchResponse clicked = dataList.get(p);
            listener.onResultClick(clicked.getId(), clicked.getType());
        });
    }

    public interface OnResultClickListener {
        void onResultClick(int videoInfoId, int videoType);
    }
}
