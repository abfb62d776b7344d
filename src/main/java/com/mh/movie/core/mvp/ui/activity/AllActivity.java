/*
 * Shows a paged three-column grid of videos for one video type, narrowed by classify rows and a
 * sort bar, and reports analytics on entry and on card clicks. initData builds the grid, then the
 * filter header, then asks the presenter for classifies. renderClassifies builds one horizontal
 * row per classify, appends the sort bar and requests page 1. The row picks in selectedIds, the
 * sort code in sortType and the page/noMore pair together form each loadAll query, and renderList
 * either replaces or appends the results. Scrolling near the end asks for the next page until a
 * short page sets noMore, and network events reload the classifies.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerAllComponent;
import com.mh.movie.core.di.module.AllModule;
import com.mh.movie.core.mvp.contract.AllContract;
import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;
import com.mh.movie.core.mvp.model.db.WatchAnalysisEvent;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.AllListBean;
import com.mh.movie.core.mvp.model.entity.FilterEntity;
import com.mh.movie.core.mvp.model.entity.response.ClassifyListResponse;
import com.mh.movie.core.mvp.presenter.AllPresenter;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.adapter.ClassifyAdapter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.MovieCardHolder;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.SpaceItemDecoration;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerFooterView;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AllActivity extends BaseActivity<AllPresenter> implements AllContract.View {
    RecyclerFooterView footerView;
    ListAdapter adapter;
    View headerView;
    /**
     * Vertical header holding one horizontal row per classify followed by the sort bar;
     * renderClassifies clears and refills it each time.
     */
    LinearLayout filterContainer;
    /**
     * Summary shown in tvSelectFilter once the grid is scrolled; row picks write its per-row
     * labels and the sort bar writes its label.
     */
    FilterEntity filter;
    CheckBox playCheckBox;
    CheckBox updateCheckBox;
    CheckBox likeCheckBox;
    CheckBox scoreCheckBox;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_select_filter)
    TextView tvSelectFilter;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.sv_state)
    StateView svState;

    private int spanCount;
    /**
     * Set in initData; addSortRow uses it and its half to position the preselected item in a row.
     */
    int screenWidth = 0;
    /**
     * Shared by every row: the first row whose scroll triggers the adjustment clears it, so at
     * most one adjustment runs per activity.
     */
    boolean needScrollAdjust = true;
    /**
     * Filled by addCheckBoxes; its order must match the index argument of selectSort: play 0,
     * update 1, like 2, score 3.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Sort code sent to loadAll; it starts on the code that the play checkbox selects.
     */
    private int sortType = 1;
    /**
     * Maps a classify name to the picked child id, one entry per row, so a new pick in a row
     * replaces the old one; ids of 0 are dropped when querying.
     */
    HashMap<String, Integer> selectedIds = new HashMap<>();

    /**
     * 1-based page of the latest request; a reset request sets it to 1, and a next-page request
     * increments it before sending.
     */
    private int page = 1;
    static int pageSize = 9;
    /**
     * Set when a page comes back with fewer than pageSize items; it blocks next-page requests
     * until a reset request clears it.
     */
    private boolean noMore = false;



    /**
     * Read from the "videoType" extra (default 1); it picks the cover url and the player source,
     * and it is sent with classify and list requests.
     */
    private int videoType;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAllComponent
                .builder()
                .appComponent(appComponent)
                .allModule(new AllModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_all;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The entry event is reported before any view setup.
        BaseAnalysisEvent event = new BaseAnalysisEvent();
        event.setType("filter");
        event.setSecondaryType("enterFilter");
        AnalysisManager.report(event);
        screenWidth = (int) DeviceUtils.b(mContext);

        // Order matters: initRecyclerView creates the adapter and reads videoType,
        // initFilterHeader adds header and footer to that adapter and finds the checkboxes, and
        // addCheckBoxes needs those checkboxes to be non-null.
        initRecyclerView();
        initFilterHeader();
        addCheckBoxes();
        svState.setBindView(rlContent);
        // Only classifies load here; the list is requested once renderClassifies has built the
        // rows.
        mPresenter.loadClassify(videoType);
        // A negative network state shows state 1 at once, the same state the error callbacks set.
        if (NetStateUtils.getNetWorkStates(mContext) < 0) {
            svState.setState(1);
        }
    }

    public void initRecyclerView() {
        UIUtils.initTopbar(this, topbar, false);
        videoType = getIntent().getIntExtra("videoType", 1);
        topbar.setTitle(getIntent().getStringExtra("page_name"));
        // Search opens with the same videoType.
        topbar.setRightBarClickListener(v -> {
            Intent intent = new Intent(getBaseContext(), SearchActivity.class);
            intent.putExtra("videoType", videoType);
            startActivity(intent);
        });

        spanCount = 3;
        // The first two values go to every MovieCardHolder after spanCount.
        int[] params = ViewBuildUtils.convertParams(spanCount, mContext);
        adapter = new ListAdapter<AllListBean, RecyclerView.ViewHolder>() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder viewHolder, AllListBean data) {
                bindItem((MovieCardHolder) viewHolder, data);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup container) {
                return createHolder(container);
            }


            public MovieCardHolder createHolder(ViewGroup container) {
                return new MovieCardHolder(container,
                        R.layout.view_movie_card_content,
                        spanCount,
                        params[0],
                        params[1],
                        (position) -> {
                            WatchAnalysisEvent event = new WatchAnalysisEvent();
                            event.setType("filter");
                            event.setSecondaryType("exchangeFilter");
                            event.setVideoType("" + dataList.get(position).getType());
                            event.setVideoId(0);
                            event.setVideoInfoId(dataList.get(position).getId());
                            AnalysisManager.report(event);
                            PlayerPresenter.startPlayer(mContext,
                                    0,
                                    dataList.get(position).getId(),
                                    videoType == 1 ? WatchFromEvent.FROM_MOVIE_SORT : WatchFromEvent.FROM_TV_SORT);
                        }
                );
            }

            // Delegates to the activity's private bindItem, which reads videoType and mContext.
            protected void bindItem(MovieCardHolder holder, AllListBean data) {
                AllActivity.this.bindItem(holder, data);
            }
        };
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the filter header and takes all 3 spans, as do items of view type
                // 2; every other item takes 1 span, giving 3 cards per row.
                if (position == 0)
                    return manager.getSpanCount();
                return adapter.getItemViewType(position) == 2 ? manager.getSpanCount() : 1;
            }
        });
        recyclerContent.setLayoutManager(manager);
        recyclerContent.setAdapter(adapter);
        // This listener drives both paging and the floating filter summary.
        recyclerContent.addOnScrollListener(scrollListener);
        recyclerContent.addItemDecoration(new SpaceItemDecoration(spanCount, (int) DeviceUtils.dpToPixel(mContext, 4)));
    }

    private void bindItem(MovieCardHolder holder, AllListBean item) {
        // An item with no title is left unbound, so a recycled holder keeps what it showed before.
        if (com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(item.getTitle())) {
            return;
        }
        // For videoType 1 the CoverHUrl is used unless it is null or empty, in which case CoverUrl
        // is used; other types always use CoverUrl.
        String url = videoType == 1 ? (item.getCoverHUrl() == null || item.getCoverHUrl().equals("")) ? item.getCoverUrl() : item.getCoverHUrl() : item.getCoverUrl();
        Glide.with(holder.coverImage).load(url).into(holder.coverImage);
        holder.titleView.setText(item.getTitle());
        holder.periodView.setVisibility(View.VISIBLE);
        // Type 4 shows the last period when there is one. Other types except 1 show the upload
        // count as complete or as updating, depending on whether episodeState is 1. Type 1 shows
        // the play length as hh:mm:ss.
        if (item.getType() == 4) {
            if (item.getLastPeriod() != null)
                holder.periodView.setText(item.getLastPeriod() + "期");
        } else if (item.getType() != 1) {
            holder.periodView.setText(item.getEpisodeState() == 1 ? item.getEpisodeUploadCount() + "集全" : "更新至" + item.getEpisodeUploadCount() + "集");
        } else {
            // Example: a length of 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5,
            // so "01:02:05".
            String text = String.format("%02d:%02d:%02d", (int) Math.floor(item.getPlayTimeLength() / (60 * 60)), (int) Math.floor(item.getPlayTimeLength() / 60) % 60, item.getPlayTimeLength() % 60);
            holder.periodView.setText(text);
        }
        // Only the first character gets the 18dp size, so "8.5" shows "8" larger than ".5"; the
        // score is visible only for type 1.
        SpannableString string = new SpannableString(item.getDoubanScore() + "");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
        string.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.scoreView.setText(string);
        holder.scoreView.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        // Focus text wins; otherwise the subtitle is the first classify name, or a fallback tag,
        // followed by the play count.
        if (com.raizlabs.android.dbflow.StringUtils.isNotNullOrEmpty(item.getFocus())) {
            holder.subtitleView.setText(item.getFocus());
        } else {
            String tag = item.getVideoClassifyList() != null && item.getVideoClassifyList().size() > 0 ? item.getVideoClassifyList().get(0) + "·" : "其他·";
            holder.subtitleView.setText(tag + "播放量：" + T.formatShow(item.getPlayCount()));
        }
        // getTagDTO() is dereferenced without a check. A colour string that Color.parseColor cannot
        // parse (or a missing one) hides the tag.
        if (item.getTagDTO().getName() != null) {
            holder.tagView.setVisibility(View.VISIBLE);
            // The background colour tints the wrapped drawable before it is set, so each tag shows
            // its own item's colour.
            try {
                int color = Color.parseColor(item.getTagDTO().getBackgroundColor());
                Drawable bg = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.tag_corner_bg));
                DrawableCompat.setTint(bg, color);
                holder.tagView.setBackground(bg);
                holder.tagView.setTextColor(Color.parseColor(item.getTagDTO().getFrontColor()));
                holder.tagView.setText(item.getTagDTO().getName());
            } catch (IllegalArgumentException | NullPointerException e) {
                holder.tagView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tagView.setVisibility(View.INVISIBLE);
        }
    }

    private void addCheckBoxes() {
        checkBoxes.add(playCheckBox);
        checkBoxes.add(updateCheckBox);
        checkBoxes.add(likeCheckBox);
        checkBoxes.add(scoreCheckBox);
    }

    /**
     * The container and the sort bar are only created here. renderClassifies later fills the
     * container with rows and re-adds headerView. The container is the adapter's header, which is
     * why the span lookup gives position 0 the full width.
     */
    private void initFilterHeader() {
        filterContainer = new LinearLayout(mContext);
        filterContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        filterContainer.setPadding(0, (int) DeviceUtils.dpToPixel(mContext, 5), 0, (int) DeviceUtils.dpToPixel(mContext, 14));
        filterContainer.setOrientation(LinearLayout.VERTICAL);
        headerView = View.inflate(mContext, R.layout.all_header, null);
        playCheckBox = headerView.findViewById(R.id.cb_more_play);
        updateCheckBox = headerView.findViewById(R.id.cb_more_update);
        likeCheckBox = headerView.findViewById(R.id.cb_more_like);
        scoreCheckBox = headerView.findViewById(R.id.cb_more_score);
        playCheckBox.setOnClickListener(this::onViewClicked);
        updateCheckBox.setOnClickListener(this::onViewClicked);
        likeCheckBox.setOnClickListener(this::onViewClicked);
        scoreCheckBox.setOnClickListener(this::onViewClicked);
        adapter.addHeaderView(filterContainer);
        // The footer shows the load indicator while a next page is pending.
        footerView = new RecyclerFooterView(mContext);
        adapter.addFooterView(footerView);
        // The per-row labels of filter are sized later by initLabels in renderClassifies.
        filter = new FilterEntity();
        filter.setLabel("最多播放");
    }


    /**
     * When the network is lost the error state is shown. Either connection type resets the state
     * and reloads the classifies, which rebuilds the rows and requests page 1 again.
     */
    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String connectType) {
        svState.setState(1);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String connectType) {
        svState.setState(3);
        mPresenter.loadClassify(videoType);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String connectType) {
        svState.setState(3);
        mPresenter.loadClassify(videoType);
    }

    @Override
    public void showRequestError(boolean isRequestLogic, String errorMsg) {
        if (isRequestLogic) {
            svState.setState(1);
        }
    }

    @Override
    public void showThrowableError(boolean isError, Throwable throwable) {
        if (isError) {
            svState.setState(1);
        }
    }

    /**
     * Each checkbox maps to a list index and a sort code: play (0,1), update (1,2), like (2,3),
     * score (3,5). The label is taken from the clicked box's text even when the sort did not
     * change.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_more_play:
                selectSort(0, 1);
                break;
            case R.id.cb_more_update:
                selectSort(1, 2);
                break;
            case R.id.cb_more_like:
                selectSort(2, 3);
                break;
            case R.id.cb_more_score:
                selectSort(3, 5);
                break;
        }
        filter.setLabel(((TextView) view).getText().toString().trim());
    }

    /**
     * Horizontal rows never claim vertical scroll, so vertical drags reach the outer grid.
     */
    public LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Position indexes the label list of filter. Picking the row's own entry, whose name equals
     * the row name, clears that label; any other pick stores the child name. The picked id
     * replaces the row's entry in selectedIds, and a reset request reloads page 1.
     */
    public ClassifyAdapter createSortAdapter(String tagText, int position) {
        ClassifyAdapter classifyAdapter = new ClassifyAdapter();
        classifyAdapter.setTitle(tagText);
        classifyAdapter.setOnItemSelectListener((ClassifyAdapter.OnItemSelectListener<ClassifyListResponse.ChildListBean>) (item, classifyName) -> {
            filter.getList().set(position, (item.getClassifyName().equals(classifyName)) ? "" : item.getClassifyName());
            selectedIds.put(classifyName, item.getId());
            requestData(true);
        });
        return classifyAdapter;
    }

    RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        // Running total of vertical scroll in pixels since the listener was added, kept in a
        // one-element array that the callbacks update.
        final float[] totalDy = {0};

        @Override
        public void onLoadNextPage(View view) {
            // With no more pages the loader is hidden and an empty list is appended; otherwise the
            // loader shows and the next page is requested.
            if (noMore) {
                footerView.setShowLoadView(false);
                adapter.setData(new ArrayList<>(), true);
            } else {
                footerView.setShowLoadView(true);
                requestData(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDy[0] += dy;
            // Until the grid has scrolled 150 px down, the summary stays transparent, and after
            // that it shows the text of filter; scrolling back up lowers the total and hides it
            // again.
            if (totalDy[0] < 150) {
                tvSelectFilter.setAlpha(0);
            } else {
                tvSelectFilter.setText(filter.toString());
                tvSelectFilter.setAlpha(1);
            }
        }
    };

    /**
     * Each call adds one row to filterContainer, so rows appear in classify order.
     */
    private void addSortRow(List<ClassifyListResponse.ChildListBean> list, String tagText, final int position, int selectedPosition) {
        RecyclerView view = new RecyclerView(mContext);
        int padding = (int) DeviceUtils.dpToPixel(mContext, 5);
        view.setPadding(padding, 0, 0, 0);
        view.setLayoutManager(createLinearLayoutManager());
        view.setAdapter(createSortAdapter(tagText, position));
        ((ClassifyAdapter) view.getAdapter()).setData(list);
        ((ClassifyAdapter) view.getAdapter()).setSelectedPosition(selectedPosition);
        filterContainer.addView(view);
        if (selectedPosition >= 2) {
            view.scrollToPosition(selectedPosition);
        }
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // One-time adjustment of the row's offset around the preselected item
                if (needScrollAdjust && selectedPosition != 0) {
                    needScrollAdjust = false;
                    // getChildAt counts laid-out children, not adapter positions; when no child
                    // sits at that index, left is 0 and the row scrolls by 0.
                    int left = view.getChildAt(selectedPosition) != null ? view.getChildAt(selectedPosition).getLeft() : 0;

                    // Example with screenWidth 1080: left 300 scrolls by -300, left 1200 scrolls
                    // by -(540 - padding), and left 800 scrolls by -(540 - 280 - padding), which
                    // is -(260 - padding).
                    if (left < screenWidth / 2) {
                        view.scrollBy(-left, 0);
                    } else if (left > screenWidth) {
                        view.scrollBy(-(screenWidth / 2 - padding), 0);
                    } else {
                        view.scrollBy(-(screenWidth / 2 - (screenWidth - left) - padding), 0);
                    }
                }
            }
        });
    }

    /**
     * The query holds every nonzero id in selectedIds in HashMap iteration order. A reset sets
     * page to 1 and clears noMore; otherwise page advances, so page 2 sends page 3.
     */
    private void requestData(boolean isReset) {
        Iterator<Map.Entry<String, Integer>> entries = selectedIds.entrySet().iterator();
        ArrayList queryList = new ArrayList<>();
        String log = "";
        // An id of 0 stands for the row's "all" entry and is not sent
        while (entries.hasNext()) {
            Map.Entry<String, Integer> item = entries.next();
            if (item.getValue() != 0) {
                queryList.add(item.getValue());
                log += item.getValue() + ",";
            }
        }
        if (isReset) {
            noMore = false;
            page = 1;
        } else {
            page++;
        }
        // sortType and videoType are sent as they stand at call time.
        mPresenter.loadAll(sortType, videoType, queryList, page, pageSize);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Clicking a checked box unchecks it, so picking the current sort again re-checks it and
     * returns without a request. A new sort unchecks all four boxes, checks the chosen one and
     * reloads page 1.
     */
    private void selectSort(int index, int sortType) {
        if (this.sortType == sortType) {
            checkBoxes.get(index).setChecked(true);
            return;
        }
        this.sortType = sortType;
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
        checkBoxes.get(index).setChecked(true);
        requestData(true);
    }

    @Override
    public void renderClassifies(List<ClassifyListResponse> classifies) {
        filter.initLabels(classifies.size());
        filterContainer.removeAllViews();
        int key_word = getIntent().getIntExtra("key_word", -999999999);
        for (int i = 0; i < classifies.size(); i++) {
            ClassifyListResponse classify = classifies.get(i);
            List<ClassifyListResponse.ChildListBean> rowDatas = new ArrayList<>();
            rowDatas.add(new ClassifyListResponse.ChildListBean(0, classify.getClassifyName()));
            int selectedPosition = 0;
            for (int m = 0; m < classify.getChildList().size(); m++) {
                rowDatas.add(classify.getChildList().get(m));
                if (rowDatas.get(m + 1).getId() == key_word) {
                    selectedIds.put(classify.getClassifyName(), rowDatas.get(m + 1).getId());
                    selectedPosition = m + 1;
                }
            }
            addSortRow(rowDatas, classify.getClassifyName(), i, selectedPosition);
        }
        filterContainer.addView(headerView);
        requestData(true);
    }

    @Override
    public void renderList(List<AllListBean> list) {
        noMore = list.size() < pageSize;
        if (page > 1) {
            adapter.setData(list, true);
        } else {
            adapter.setData(list);
        }
        if (noMore) {
            footerView.setShowLoadView(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
