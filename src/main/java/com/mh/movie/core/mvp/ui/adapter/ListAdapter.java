/*
 * Adapts a list of T to a RecyclerView, with any number of fixed header views before the rows and
 * footer views after them. Adapter positions fall into three ranges: headers first, then dataList,
 * then footers. getItemViewType puts a header's or footer's index into its view type, so
 * onCreateViewHolder can fetch that exact View. onBindViewHolder turns the adapter position back
 * into a data index before calling the subclass's onBindItem. Header and footer views become the
 * holder's itemView as they are, so each is taken out of any earlier parent first.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mh.movie.core.mvp.ui.holder.ListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from onCreateHolder and onBindItem; header and footer views are
 * shown above and below the rows. Built with bindWithPosition the three-argument onBindItem is
 * called, otherwise the two-argument one.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {
    /**
     * Header i gets view type 100000 + i and footer i gets 200000 + i. Data rows are type 0, below
     * both ranges, and onCreateViewHolder tests the footer range first.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private final boolean bindWithPosition;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public ListAdapter() {
        this(false);
    }

    public ListAdapter(boolean bindWithPosition) {
        this.bindWithPosition = bindWithPosition;
    }

    protected abstract VH onCreateHolder(ViewGroup parent);

    protected void onBindItem(VH holder, T item) {
    }

    protected void onBindItem(VH holder, T item, int position) {
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataList.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) return TYPE_HEADER + position;
        // Example with 2 headers and 5 rows: position 7 gives footer 0, so type 200000. Position 4
        // gives -3, which is a data row.
        int footer = position - headerViews.size() - dataList.size();
        if (footer >= 0) return TYPE_FOOTER + footer;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) return new BaseViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER)));
        if (viewType >= TYPE_HEADER) return new BaseViewHolder(detach(headerViews.get(viewType - TYPE_HEADER)));
        return onCreateHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position - headerViews.size();
        // Header and footer positions hold plain BaseViewHolders and are skipped here, so the
        // subclass only ever sees data indexes.
        if (index < 0 || index >= dataList.size()) return;
        super.onBindViewHolder(holder, index);
        // ListHolder rows are given the current header count on every bind.
        if (holder instanceof ListHolder) ((ListHolder) holder).setHeaderCount(headerViews.size());
        if (bindWithPosition) {
            onBindItem((VH) holder, dataList.get(index), index);
        } else {
            onBindItem((VH) holder, dataList.get(index));
        }
    }

    private static View detach(View view) {
        // A View that still has a parent cannot be added to another one. That would happen when
        // the same header is handed out again after notifyDataSetChanged.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
