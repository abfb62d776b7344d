/*
 * Subclasses bind their own rows and call selectItem from click handlers; this base keeps the
 * list, the selection and the listener in step, and every selection change ends in
 * notifySelection, so the listener gets fresh counts. The selection is keyed by row index, so code
 * that changes dataList must clear or rebuild selectedItems, as setData and refresh do.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter holding the row list (dataList) and a manage mode in which row clicks select rows
 * (selectItem); the selection is keyed by position and read by the edit screens.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> dataList = new ArrayList<>();
    protected boolean manageMode;
    /**
     * Insertion-ordered, so getSelectedItems iterates rows in the order they were picked.
     */
    protected final Map<Integer, T> selectedItems = new LinkedHashMap<>();
    private OnSelectionChangedListener selectionListener;

    /**
     * Shows list itself (screens that share it with a store, such as the play records, see the store's
     * removals); a null list counts as empty.
     */
    public void setData(List<T> list) {
        // A null list gets a new ArrayList, so addData can append to it later.
        dataList = list == null ? new ArrayList<>() : list;
        // Old positions may now point at different rows, so the selection is dropped.
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /** With append the rows are added after the current ones, otherwise they replace them. */
    public void setData(List<T> list, boolean append) {
        if (!append) {
            setData(list);
            return;
        }
        addData(list);
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        int start = dataList.size();
        dataList.addAll(list);
        // Only the new rows are announced, e.g. 10 rows plus 5 gives the inserted range 10 to 14;
        // the selection stays valid because existing positions do not move.
        notifyItemRangeInserted(start, list.size());
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Marks the row as selected in manage mode (view state "selected"). */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Subclasses that override this call super first to keep the selected state, as
        // FeedBackProblemAdapter does.
        holder.itemView.setSelected(manageMode && selectedItems.containsKey(position));
    }

    public void setManageMode(boolean manageMode) {
        // An unchanged mode returns early, so there is no redraw and no listener call.
        if (this.manageMode == manageMode) return;
        this.manageMode = manageMode;
        // Leaving manage mode empties the selection.
        if (!manageMode) selectedItems.clear();
        notifyDataSetChanged();
        notifySelection();
    }

    /** Toggles the row at position in the selection. */
    protected void selectItem(T item, int position) {
        // selectItem does not check manageMode; the callers decide when taps select.
        if (selectedItems.containsKey(position)) selectedItems.remove(position);
        else selectedItems.put(position, item);
        notifyItemChanged(position);
        notifySelection();
    }

    /** Selects every row, or clears the selection when all rows are already selected. */
    public void selectAll() {
        // Comparing sizes makes it a toggle: with 3 of 3 selected the call clears, with 2 of 3 it
        // selects all 3.
        if (selectedItems.size() == dataList.size()) {
            selectedItems.clear();
        } else {
            // put overwrites existing keys, so rows already selected are not duplicated.
            for (int i = 0; i < dataList.size(); i++) selectedItems.put(i, dataList.get(i));
        }
        notifyDataSetChanged();
        notifySelection();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
        notifySelection();
    }

    /** After the selected rows were deleted: drops them from the list and redraws. */
    public void refresh() {
        // Removes rows by value using equals, then drops the now-stale position keys.
        dataList.removeAll(selectedItems.values());
        selectedItems.clear();
        notifyDataSetChanged();
        notifySelection();
    }

    public Map<Integer, T> getSelectedItems() {
        // The live map, not a copy: changing it changes the adapter's selection without a redraw
        // or a listener call.
        return selectedItems;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    private void notifySelection() {
        // Reports the counts after the change, e.g. (2, 5) when two of five rows are picked.
        if (selectionListener != null) selectionListener.onSelectionChanged(selectedItems.size(), dataList.size());
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount, int totalCount);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
