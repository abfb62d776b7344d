/*
 * Wraps a RecyclerView in a pull-to-refresh frame and a MultiStateView, so one widget handles
 * first load, refresh, paging and the empty or error screens. Callers set any custom layout
 * manager first, then the adapter, and register an OnLoadNextPageListener. They answer its
 * onRefresh and onLoadMore callbacks with setContent, appendData or a state method. The
 * loadingMore, refreshing and noMoreData flags are shared by the scroll listener, the refresh
 * handler and the state methods, and they hold back duplicate requests while one is pending.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.utils.ExceptionHandle;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerFooterView;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * RecyclerView封装
 * 1.添加了下拉刷新
 * 2.加载更多
 * 3.根据返回情况显示空视图、网络错误等
 */

public class RecyclerWrapper<T> extends FrameLayout {
    private View rootView;
    private MultiStateView stateView;//状态视图
    private RecyclerView.LayoutManager layoutManager;

    public RecyclerView recyclerView;
    private RecyclerFooterView footerView;
    private BaseRecyclerAdapter<T> adapter;//数据适配器
    private PtrClassicFrameLayout ptrFrame;//下拉刷新框架
    private OnLoadNextPageListener loadNextPageListener;//加载下一页监听器

    /**
     * A reply shorter than pageSize is taken as the last page and hides the load view; with 10, a
     * reply of 7 items ends paging.
     */
    private int pageSize = 10;
    private boolean loadingMore = false;    //加载更多
    private boolean refreshing = false;     //刷新中
    private boolean noMoreData = false;     //下一页为空，不再加载更多
    /**
     * Picks the text that getEmptyText returns; any value it does not match falls back to a
     * generic message.
     */
    private String tipsType = "playRecord";     //无数据展示的类型
    /**
     * 滑动监听
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Drops the event while a page is pending or after an empty page, so repeated
            // scrolling near the end asks for at most one page at a time.
            if (loadingMore || noMoreData) {
                return;
            }
            // The flag is set before the listener check, so without a listener it stays set until
            // appendData, finishLoadMore or a state method clears it.
            loadingMore = true;
            //显示加载布局
            if (loadNextPageListener != null) {
                footerView.setShowLoadView(true);
                loadNextPageListener.onLoadMore();
            }
        }
    };

    public RecyclerWrapper(Context context) {
        this(context, null);
    }

    public RecyclerWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化
        initView(context, attrs);
    }

    public void setNoDataShow(boolean show) {
        this.footerView.setNoDataShow(show);
    }

    /**
     * 初始化
     */
    private void initView(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.recycler_wrapper_layout, null);
        ptrFrame = rootView.findViewById(R.id.ptr_frame);
        stateView = rootView.findViewById(R.id.mv_state);
        recyclerView = rootView.findViewById(R.id.rv_list);
        footerView = new RecyclerFooterView(context);
        //列表添加滑动监听
        recyclerView.addOnScrollListener(scrollListener);
        //设置下拉刷新框架
        UIUtils.ptrFrameAddHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView rather than the content view passed in, so a pull starts
                // a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新的时候 不能加载更多
                if (refreshing) {
                    return;
                }
                // Cleared by setContent, finishRefresh and every state method; until then a second
                // pull does not call onRefresh again.
                refreshing = true;
                if (loadNextPageListener != null) {
                    loadNextPageListener.onRefresh();
                }
            }
        });
        //添加布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParams);
    }


    /**
     * 设置列表适配器
     */
    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        //默认使用线性布局
        if (layoutManager == null) {
            // Created only when setLayoutManager was not called first; a manager stored after
            // setAdapter is never applied to the list.
            layoutManager = new LinearLayoutManager(getContext());
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, an item whose data is replaced in place is rebound without a
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        this.adapter = adapter;
        // setContent and appendData go through the adapter field, so setAdapter must run before
        // either of them.
        UIUtils.recycleViewLoadForMore(getContext(), recyclerView, adapter, footerView);
    }

    /**
     * 设置LayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (this.layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) this.layoutManager;
            // Position getItemCount() is the slot after the last data item, and it takes the whole
            // row. With 3 spans and 10 items, positions 0 to 9 take one span each and position 10
            // takes all 3. The adapter field is read when layout runs, so it must be set by then.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 最后的加载更多项占一整行
                    return position == adapter.getItemCount() ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 设置初始数据
     */
    public void setContent(List<T> listData) {
        // Handles a refresh or first-load reply: it ends the pull indicator, replaces the data and
        // allows paging again, then chooses between the empty state and the list.
        refreshing = false;
        this.finishRefresh();

        adapter.setData(listData);
        noMoreData = false;

        if (listData.isEmpty()) {
            showEmpty();
        } else {
            //如果数据小于可能的页数，则不需要加载更多
            if (listData.size() < pageSize) {
                footerView.setShowLoadView(false);
            }
            //显示正常状态
            stateView.setViewState(0);
        }
    }

    /** Sets the count of a full page, for lists whose pages are not 10 long. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTipsType(String type) {
        this.tipsType = type;
    }

    /**
     * 加载更多
     */
    public void appendData(List<T> listData) {
        // An empty page sets noMoreData, and the scroll listener then stops asking until the next
        // setContent.
        loadingMore = false;
        noMoreData = listData.isEmpty();
        adapter.addData(listData);

        //如果数据小于可能的页数，则加载更多就不显示了
        if (listData.size() < pageSize) {
            // A short page hides only the load view; a full page hides the whole footer view
            // instead.
            footerView.setShowLoadView(false);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same paging rules as appendData(List), but the adapter's setData decides from
     * the flag whether to add the page or replace the list.
     */
    public void appendData(List<T> listData, boolean append) {
        loadingMore = false;
        noMoreData = listData.isEmpty();
        adapter.setData(listData, append);

        //如果数据小于可能的页数，则加载更多就不显示了
        if (listData.size() < pageSize) {
            footerView.setShowLoadView(false);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showErrorState(int errorCode, String msg) {
        // Clears both flags so that a failed request does not block the next refresh or page.
        resetLoadingFlags();
        UIUtils.handleErrorLayout(stateView, errorCode, msg, retryClickListener);
    }

    /**
     * 显示网络错误
     */
    public void showNetworkError(Throwable throwable) {
        resetLoadingFlags();
        // Every failure is wrapped with a fixed code and message, so the error layout shows the
        // same network text whatever the throwable is.
        ExceptionHandle.ResponseThrowable e = new ExceptionHandle.ResponseThrowable(throwable, 1000);
        e.message = "网络异常,请重新尝试";
        UIUtils.handleErrorLayout(stateView, e, retryClickListener);
    }

    /**
     * 显示加载中
     */
    public void showLoadingState() {
        resetLoadingFlags();
        stateView.setViewState(3);
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        resetLoadingFlags();
        // 显示空提示
        View emptyView = stateView.getView(2);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getEmptyText());
        stateView.setViewState(2);
    }

    /**
     * Changes the empty view's text and image without switching the state view to it.
     */
    public void showEmptyView(String imgText, int resId) {
        resetLoadingFlags();
        // 显示空提示
        View emptyView = stateView.getView(2);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(imgText);
        ivEmpty.setImageResource(resId);
    }

    /**
     * 如果adapter中数据为空则显示空提示
     */
    public void showEmptyIfNoData() {
        // Reads the adapter's current data, so items added or removed after the last setContent
        // are counted.
        if (adapter.getData().isEmpty()) {
            showEmpty();
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // setContent also calls this, so callers that pass fresh data need not call it again.
        refreshing = false;
        ptrFrame.refreshComplete();
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        loadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * 无数据说明文字
     */
    public String getEmptyText() {
        String hintText;
        // A switch on a String dereferences it, so setTipsType(null) makes this line throw a
        // NullPointerException.
        switch (tipsType) {
            case "playRecord":
                hintText = "你还没有播放记录哟，快去观看精彩影片吧！";
                break;
            case "no_record":
                hintText = "暂无记录！";
                break;
            default:
                hintText = "暂无数据";
        }
        return hintText;
    }

    /**
     * 重试
     */
    View.OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the refresh from code, so a retry runs through onRefreshBegin and the
            // listener's onRefresh just like a manual pull.
            ptrFrame.autoRefresh();
        }
    };

    /**
     * 刷新与加载更多回调接口
     */
    public interface OnLoadNextPageListener {
        /**
         * Answer with setContent or a state method, since those are what clear refreshing.
         */
        void onRefresh();

        /**
         * Answer with appendData or finishLoadMore so that loadingMore is cleared.
         */
        void onLoadMore();
    }

    /**
     * 设置加载下一页监听器
     */
    public void setOnLoadNextPage(OnLoadNextPageListener listener) {
        this.loadNextPageListener = listener;
    }

    /**
     * 重置刷新、加载更多
     */
    private void resetLoadingFlags() {
        // Leaves noMoreData untouched; only setContent and appendData change it.
        loadingMore = false;
        refreshing = false;
    }
}
