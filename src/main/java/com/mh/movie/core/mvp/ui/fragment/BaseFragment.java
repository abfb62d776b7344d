/*
 * Gives cache pages a shared edit mode over a BaseRecyclerAdapter list. setupEditMode must run
 * first: it creates the EditModeBar, links its delete action to deleteSelected and to removal from
 * the adapter's data, and registers an observer. That observer calls showEmptyState or
 * showContentState whenever the data is changed, inserted or removed. Until setupEditMode has run,
 * startEdit and cancelEdit do nothing.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.a.e;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.widget.EditModeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the cache pages: a list of T that the host screen can switch into edit mode
 * (startEdit / cancelEdit), where rows are selected and deleteSelected removes them.
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends e<P> {
    private EditModeBar<T> editBar;
    private View contentView;
    /** The page's bar shown while its list is empty (R.id.ll_operator), if it has one. */
    protected View llOperator;

    /** Prepares edit mode for the list in rootView (a ViewGroup gets the edit bar at its bottom). */
    protected void setupEditMode(View rootView, BaseRecyclerAdapter<T> adapter) {
        contentView = rootView;
        llOperator = rootView.findViewById(R.id.ll_operator);
        editBar = new EditModeBar<>(rootView.getContext());
        // A rootView that is not a ViewGroup is passed as null, leaving the bar's placement to
        // EditModeBar.
        editBar.attach(rootView instanceof ViewGroup ? (ViewGroup) rootView : null, adapter, selected -> {
            List<T> rows = new ArrayList<>();
            // The rows are copied out before deleteSelected runs, so the page still knows what to
            // remove whatever the subclass does with the set.
            for (Map.Entry<Integer, T> e : selected) rows.add(e.getValue());
            deleteSelected(selected);
            // the page shows a copy of the cache's list: the deleted rows leave it here
            adapter.getData().removeAll(rows);
            // The full refresh reaches the observer's onChanged, so emptying the list leaves edit
            // mode through showEmptyState.
            adapter.notifyDataSetChanged();
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getData().isEmpty()) showEmptyState();
                else showContentState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserts and removals go through onChanged so each re-checks whether the list is
                // empty. Range changes and moves are not observed.
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void startEdit() {
        if (editBar != null) editBar.show();
    }

    public void cancelEdit() {
        if (editBar != null) editBar.hide();
    }

    /** Called when the list becomes empty: leaves edit mode, as there is nothing left to edit. */
    public void showEmptyState() {
        cancelEdit();
    }

    /** Called when the list has rows again. */
    public void showContentState() {
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
    }

    /** Removes the selected rows (position to row). */
    abstract void deleteSelected(Set<Map.Entry<Integer, T>> selected);
}
