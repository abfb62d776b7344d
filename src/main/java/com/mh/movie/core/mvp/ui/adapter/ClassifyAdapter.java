/*
 * Keeps one selected index of its own instead of the base class's selection; setSelectedPosition
 * redraws all rows, so only that entry shows as selected. The row title is passed back unchanged
 * with every pick, so one listener can serve several rows.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mh.movie.core.mvp.model.entity.response.ClassifyListResponse;

/**
 * One horizontal filter row of the "all" screen (title set by setTitle): a tap selects the entry
 * and reports it with the row title.
 */
public class ClassifyAdapter extends BaseRecyclerAdapter<ClassifyListResponse.ChildListBean> {
    private String title;
    /**
     * Starts at 0, so the first entry shows as selected until another is set.
     */
    private int selectedPosition;
    private OnItemSelectListener<ClassifyListResponse.ChildListBean> listener;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any index is accepted; one outside the list simply highlights nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener<ClassifyListResponse.ChildListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent.getContext(), false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassifyListResponse.ChildListBean item = dataList.get(position);
        TextRowHolder row = (TextRowHolder) holder;
        row.textView.setText(item.getClassifyName());
        row.textView.setSelected(position == selectedPosition);
        row.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) return;
            // The selection is updated before reporting, and tapping the entry already selected
            // still reports it.
            setSelectedPosition(p);
            // The item is read at the tap-time position; title is null if setTitle was never
            // called.
            if (listener != null) listener.onItemSelected(dataList.get(p), title);
        });
    }

    public interface OnItemSelectListener<T> {
        void onItemSelected(T item, String classifyName);
    }
}
