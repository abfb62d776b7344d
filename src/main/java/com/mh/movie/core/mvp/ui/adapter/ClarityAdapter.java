/*
 * Rows are single text lines; the selected look comes from each entry's isSelect flag, not from
 * the base class's manage-mode selection, so the caller updates the flags and redraws to move the
 * selection.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mh.movie.core.mvp.model.entity.ClarityEntity;

/**
 * Clarity choices of the player (ClarityEntity rows, the current one selected). A tap reports the
 * position and whether that row was already the selected one.
 */
public class ClarityAdapter<T> extends BaseRecyclerAdapter<T> {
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
        T item = dataList.get(position);
        TextRowHolder row = (TextRowHolder) holder;
        // checked is captured when the row is bound, so a tap reports the flag as it was at that
        // bind.
        boolean checked = item instanceof ClarityEntity && ((ClarityEntity) item).isSelect();
        // Items that are not ClarityEntity show their toString text and never appear checked.
        row.textView.setText(item instanceof ClarityEntity ? ((ClarityEntity) item).getName() : String.valueOf(item));
        row.textView.setSelected(checked);
        row.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding; a row
            // being removed reports nothing.
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION && listener != null) listener.onItemClick(p, checked);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isChecked);
    }
}
