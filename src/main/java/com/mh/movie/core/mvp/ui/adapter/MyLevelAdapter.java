/*
 * Lists score levels, each row showing a level label and its score, from a list that setLevels
 * replaces and redraws in full. RecyclerView's create and bind hooks delegate to typed methods
 * that inflate the row and fill its two texts.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.ScoreConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class MyLevelAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so no rows appear before setLevels is called.
     */
    List<ScoreConfigResponse> levels = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void setLevels(List<ScoreConfigResponse> levels) {
        this.levels = levels;
        this.notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_level, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, level 3 gives "LV3".
        String lv = "LV" + Integer.toString(levels.get(position).getLevel());
        holder.tvLevel.setText(lv);
        // The int score is turned into a string because TextView.setText(int) would treat it as a
        // string resource id.
        String score = Integer.toString(levels.get(position).getScore());
        holder.tvScore.setText(score);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_score)
        TextView tvScore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
