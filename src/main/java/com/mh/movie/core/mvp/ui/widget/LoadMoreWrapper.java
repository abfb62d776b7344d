/*
 * A FrameLayout holding a RecyclerView with a full-size empty-text view on top, plus paging state
 * shared by a scroll listener and the data setters. The scroll listener asks for the next page
 * only when no request is open and the last page was full. setContent, appendData and refresh
 * close the open request, and every data change re-runs updateEmpty to show or hide the empty
 * text.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerOnScrollListener;

import java.util.List;

/**
 * Paged list without pull-to-refresh: reaching the bottom asks the listener for the next page
 * once, until setContent or appendData delivers it. A page shorter than pageSize is the last one.
 * An empty list shows the empty text chosen by the tips type (unless hidden by setNoDataShow).
 */
public class LoadMoreWrapper<T> extends FrameLayout {
    public RecyclerView recyclerView;
    private final TextView emptyView;
    private BaseRecyclerAdapter<T> adapter;
    private OnLoadNextPageListener listener;
    private int pageSize = 10;
    /**
     * True between a next-page request and the next setContent, appendData or refresh; it blocks
     * repeated requests while the list sits at the bottom.
     */
    private boolean loading;
    /**
     * Set when a page arrives null or shorter than pageSize; it stops further requests until
     * refresh.
     */
    private boolean noMore;
    private boolean noDataShow = true;
    private String tipsType = "";

    public LoadMoreWrapper(Context context) {
        this(context, null);
    }

    public LoadMoreWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        // Added after the list so it draws above it when visible.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // If the listener keeps the no-op default, loading stays true and no later request
                // fires until setContent, appendData or refresh resets it.
                if (loading || noMore || listener == null) return;
                loading = true;
                listener.loadNextPage();
            }
        });
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnLoadNextPage(OnLoadNextPageListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTipsType(String tipsType) {
        // Null becomes an empty string so the switch in getEmptyText cannot fail on it; the new
        // text appears at the next data change, not here.
        this.tipsType = tipsType == null ? "" : tipsType;
    }

    public void setNoDataShow(boolean show) {
        this.noDataShow = show;
        updateEmpty();
    }

    /** Replaces the rows with the first page. */
    public void setContent(List<T> list) {
        loading = false;
        // With pageSize 10, a page of 7 ends paging; a full page of 10 allows one more request,
        // and an empty reply to it then ends paging. The adapter must be set before this is
        // called.
        noMore = list == null || list.size() < pageSize;
        adapter.setData(list);
        updateEmpty();
    }

    /** Adds the next page after the current rows. */
    public void appendData(List<T> list) {
        loading = false;
        noMore = list == null || list.size() < pageSize;
        adapter.addData(list);
        updateEmpty();
    }

    /** Redraws after the adapter's rows were changed in place. */
    public void notifyContentChanged() {
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    /** Allows paging again and redraws the current rows. */
    public void refresh() {
        loading = false;
        noMore = false;
        notifyContentChanged();
    }

    public String getEmptyText() {
        switch (tipsType) {
            case "playRecord":
                return "你还没有播放记录哟，快去观看精彩影片吧！";
            case "no_record":
                return "暂无记录！";
            case "search":
                return "没有找到相关内容";
            case "downloading":
                return "暂无缓存";
            default:
                // Unknown and empty tips types fall back to this general text.
                return "暂无数据";
        }
    }

    private void updateEmpty() {
        // A missing adapter counts as empty; the text shows only when noDataShow is also true.
        boolean empty = adapter == null || adapter.getData().isEmpty();
        emptyView.setText(getEmptyText());
        emptyView.setVisibility(empty && noDataShow ? VISIBLE : GONE);
    }

    /** Asked for the next page when the list reaches its end. */
    public interface OnLoadNextPageListener {
        /** Screens that load everything at once keep this no-op. */
        default void loadNextPage() {
        }
    }
}
