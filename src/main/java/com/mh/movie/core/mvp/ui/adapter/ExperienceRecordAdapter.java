/*
 * Shows a list of experience records, one row per record with its type, date and value texts,
 * backed by a list that setRecords replaces wholesale. The overridden RecyclerView hooks only
 * delegate to the typed newViewHolder and bindViewHolder methods.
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
import com.mh.movie.core.mvp.model.entity.response.ExperienceRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class ExperienceRecordAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so the list shows no rows before setRecords is called.
     */
    List<ExperienceRecordResponse> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void setRecords(List<ExperienceRecordResponse> records){
        // The caller's list is kept by reference and the whole list is redrawn, so later edits the
        // caller makes to it are read on subsequent binds without any notification.
        this.records = records;
        this.notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.experience_record_item, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvExpName.setText(records.get(position).getType());
        holder.tvDay.setText(records.get(position).getDate());
        holder.tvExpValue.setText(records.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exp_name)
        TextView tvExpName;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_exp_value)
        TextView tvExpValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
