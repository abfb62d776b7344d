/*
 * Drives a search screen made of a text box with live suggestions, a saved keyword history shown
 * as labels, tabs of ranking lists and a paged result list. initData sets up the suggestion list,
 * the top bar, the input box and the result list, then asks the presenter for tabs. The presenter
 * answers through showSuggestions, showSearchTabs, showSearchResults and the setNetworkError
 * methods. Every query goes through search(), which records the keyword, moves pageIndex and asks
 * the presenter for one page. loadNextPage reuses currentKeyword to fetch further pages until a
 * short page sets isLastPage.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSearchComponent;
import com.mh.movie.core.di.module.SearchModule;
import com.mh.movie.core.mvp.contract.SearchContract;
import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;
import com.mh.movie.core.mvp.model.db.SearchResultEvent;
import com.mh.movie.core.mvp.model.db.WatchAnalysisEvent;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.SearchTabBean;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.presenter.SearchPresenter;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.FormatUtils;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.adapter.SearchResultAdapter;
import com.mh.movie.core.mvp.ui.adapter.pager.CommentPagerAdapter;
import com.mh.movie.core.mvp.ui.fragment.LeaderBoardFragment;
import com.mh.movie.core.mvp.ui.holder.SuggestionHolder;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.widget.ControlScrollViewPager;
import com.mh.movie.core.mvp.ui.widget.KeyboardUtils;
import com.mh.movie.core.mvp.ui.widget.LabelsView;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

/**
 * Serves as its own TextWatcher on the search box, as the presenter's view and as the paging
 * listener of the result list.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements TextWatcher, SearchContract.SearchView, LoadMoreWrapper.OnLoadNextPageListener {

    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.iv_search_history_del)
    TextView ivSearchHistoryDel;
    @BindView(R.id.linear_search_hot)
    LinearLayout linearSearchHot;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.ll_content)
    RelativeLayout rlContent;//root view
    @BindView(R.id.sv_state)
    StateView svState;//无网络
    @BindView(R.id.recycler_search_result)
    LoadMoreWrapper recyclerSearchResult;
    @BindView(R.id.linear_search_result)
    LinearLayout linearSearchResult;
    @BindView(R.id.linear_search_history)
    LinearLayout linearSearchHistory;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;
    @BindView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @BindView(R.id.sv_state_empty)
    StateView svEmpty;
    @BindView(R.id.vp_search_label)
    ControlScrollViewPager vpSearchLabel;
    @BindView(R.id.rv_search_suggestion)
    RecyclerView rvSuggestion;
    @BindView(R.id.ll_search_suggestion)
    LinearLayout llSearchSuggestion;


    /**
     * Key passed to d together with the history string in the field initializer, in
     * saveSearchHistory and in the clear-history branch.
     */
    private static String SEARCH_HISTORY_KEY = "search_history";

    /**
     * Comma-joined history with the newest keyword first; saveSearchHistory rebuilds it and the
     * clear button sets it to null.
     */
    String searchHistory = d.a(this, SEARCH_HISTORY_KEY);
    SearchResultAdapter resultAdapter = null;

    /**
     * Keyword shown as the hint and searched when the keyboard action fires on an empty box; it is
     * null when no "world" extra and no hot list exist.
     */
    String defaultKeyword = "";
    String currentKeyword = "";
    /**
     * Read from the "videoType" extra with 1 as default; it picks which hot list supplies the
     * random hint.
     */
    int videoType = 1;

    /**
     * One-based page of the current query: search(..., true) resets it to 1, load-more raises it,
     * and showSearchResults uses it to choose between replace and append.
     */
    int pageIndex = 1;
    /**
     * Also the end-of-list threshold: a page with fewer than 10 items marks the last page.
     */
    static int pageSize = 10;

    boolean hasSearched = false;
    boolean isLastPage = false;
    private ListAdapter suggestionAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Cleared when a suggestion row is tapped so that the setText inside search() does not request
     * suggestions for the chosen word; onTextChanged sets it again once the box is emptied.
     */
    private boolean suggestionEnabled = true;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the search component from the app-wide component and a SearchModule holding this
        // view, then injects into this activity.
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        trackStartSearch();
        initSuggestionList();
        initTopBar();
        initResultList();
        loadHotWords();
        // The state view is bound to the content root before any setState call, both the one below
        // and those from the subscribers.
        svState.setBindView(rlContent);
        //检查是否有网
        if (NetStateUtils.getNetWorkStates(mContext) < 0) {
            svState.setState(1);
        }
    }

    private void initSuggestionList() {
        rvSuggestion.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are plain strings; dataList holds whatever showSuggestions last passed to setData.
        suggestionAdapter = new ListAdapter() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindSuggestion((SuggestionHolder) holder, (String) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public SuggestionHolder createHolder(ViewGroup parent) {
                // A tap hides the list, disables further suggestion requests and starts a fresh
                // page-1 search for that row's text.
                return new SuggestionHolder(parent, R.layout.item_suggestion, position -> {
                    rvSuggestion.setVisibility(View.GONE);
                    suggestionEnabled = false;
                    search((String) dataList.get(position), true);
                });
            }

            protected void bindSuggestion(
                    SuggestionHolder holder,
                    String item) {
                // The typed text is read from the box at bind time, so rows bound later highlight
                // against the current input.
                holder.textView.setText(FormatUtils.highlight(item, etSearchInput.getText().toString()));
            }
        };
        rvSuggestion.setAdapter(suggestionAdapter);
        // svEmpty covers the suggestion list and is switched by showSuggestions.
        svEmpty.setBindView(rvSuggestion);
    }

    private void trackStartSearch() {
        BaseAnalysisEvent baseAnalysisEvent = new BaseAnalysisEvent();
        baseAnalysisEvent.setType("search");
        baseAnalysisEvent.setSecondaryType("startSearch");
        AnalysisManager.report(baseAnalysisEvent);
    }

    private void initTopBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearTop.getLayoutParams();
        // Height is the value from DeviceUtils.c plus 40 dp in pixels, truncated to int; for
        // example 60 plus 120 px at density 3 gives 180.
        params.height = (int) (DeviceUtils.c(this) + DeviceUtils.dpToPixel(this, 40.0F));
        linearTop.setLayoutParams(params);
        //初始化加载“搜索历史”
        saveSearchHistory("");
        labels.setOnLabelClickListener((LabelsView.OnLabelClickListener<String>) (view, label, position) -> {
            search(label, true);
        });
        // A preset keyword from the intent wins. If it is absent or empty, a random hot keyword is
        // chosen: with 5 keywords, nextInt(5) picks index 0 to 4. With no hot list, world stays as
        // it was.
        String world = getIntent().getStringExtra("world");
        videoType = getIntent().getIntExtra("videoType", 1);
        List<HotListResponse> hotList = ((MHApplication) getApplication()).getHotList(videoType);
        List<String> datas = new ArrayList<>();
        if (hotList != null) {
            for (int i = 0; i < hotList.size(); i++) {
                datas.add(hotList.get(i).getKeyword());
            }
        }
        if (world == null || world.isEmpty()) {
            if (!datas.isEmpty()) {
                world = datas.get(new Random().nextInt(datas.size()));
            }
        }
        // The same value becomes the hint and the fallback query.
        defaultKeyword = world;
        initSearchInput(world);
    }

    private void initSearchInput(String world) {
        // The box accepts at most 15 characters.
        etSearchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        etSearchInput.setSelection(0);
        //设置搜索按钮的触发事件
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    afterTextChanged(null);
                    String content = v.getText().toString();
                    // An empty box searches the hint keyword, which is also what the box shows;
                    // with no hint it stays empty and is rejected below.
                    if (content.equals("") && defaultKeyword != null) {
                        content = defaultKeyword;
                    }
                    // When the check fails, the prompt asking for Chinese, English or digits is
                    // passed to ArmsUtils.a and false leaves the event unconsumed.
                    if (CommonTools.checkStr(content, true)) {
                        rvSuggestion.setVisibility(View.GONE);
                        search(content, true);
                        KeyboardUtils.hideSoftInput(etSearchInput);
                        return true;
                    } else {
                        com.jess.arms.utils.ArmsUtils.a(mContext, "请输入中文英文或者数字！");
                        return false;
                    }
                }
                return false;
            }
        });
        //设置输入框提示文字
        etSearchInput.setHint(world);
        // From here on every text change, including the setText inside search(), runs
        // onTextChanged and afterTextChanged.
        etSearchInput.addTextChangedListener(this);
    }

    private void initResultList() {
        // The wrapper calls loadNextPage on this activity when more rows are wanted.
        recyclerSearchResult.setOnLoadNextPage(this);
        recyclerSearchResult.setTipsType("search");
        resultAdapter = new SearchResultAdapter();
        resultAdapter.setOnResultClickListener(new SearchResultAdapter.OnResultClickListener() {
            @Override
            public void onResultClick(int videoInfoId, int videoType) {
                WatchAnalysisEvent watchAnalysisEvent = new WatchAnalysisEvent();
                watchAnalysisEvent.setType("search");
                watchAnalysisEvent.setSecondaryType("exchangeSearch");
                watchAnalysisEvent.setVideoType("" + videoType);
                // The report carries video id 0 plus the info id and type, and the player is
                // opened with that info id and the search origin.
                watchAnalysisEvent.setVideoId(0);
                watchAnalysisEvent.setVideoInfoId(videoInfoId);
                AnalysisManager.report(watchAnalysisEvent);
                PlayerPresenter.startPlayer(SearchActivity.this.mContext, 0, videoInfoId, WatchFromEvent.FROM_SEARCH);
            }
        });
        recyclerSearchResult.setAdapter(resultAdapter);
    }

    private void loadHotWords() {
        mPresenter.loadSearchTabs();
    }


    /**
     * Event-bus tag handlers: losing the network shows state 1, while mobile or wifi connection
     * shows state 3.
     */
    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String str) {
        svState.setState(1);

    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String str) {
        svState.setState(3);

    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String str) {
        svState.setState(3);
    }

    @Override
    public void setNetworkError(boolean hasError, String tag) {
        // Only an error changes the state; hasError false leaves the current state in place.
        if (hasError) svState.setState(1);
    }

    @Override
    public void setNetworkError(boolean hasError, Throwable tr) {
        if (hasError) svState.setState(1);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // An empty list switches svEmpty to state 6 and keeps the old rows in the adapter; a
        // non-empty list switches to state 3 and replaces them.
        if (suggestions.isEmpty()) {
            svEmpty.setState(6);
        } else {
            svEmpty.setState(3);
            suggestionAdapter.setData(suggestions);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchTabs(List<SearchTabBean> list) {

        List<Fragment> fragments = new ArrayList<>();
        List<String> tabList = new ArrayList<>();

        // Null entries are skipped in both lists, so fragments and titles stay aligned by index.
        for (SearchTabBean searchTabBean : list) {
            if (searchTabBean != null) {
                fragments.add(LeaderBoardFragment.newInstance(searchTabBean.getRankList()));
                tabList.add(searchTabBean.getType());
            }
        }
        CommentPagerAdapter adapter = new CommentPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(tabList);
        vpSearchLabel.setAdapter(adapter);
        vpSearchLabel.setCanScroller(true);
        tlTabLayout.setupWithViewPager(vpSearchLabel);
    }

    /**
     * 更新标签并保存到本地
     */
    public void saveSearchHistory(String keyword) {
        // The new keyword goes first, then stored entries that differ from it, up to 50 in total.
        // For example, stored "a,b,c" with keyword "b" gives "b,a,c".
        List<String> keyWords = new ArrayList<>();
        if (!keyword.equals("")) {
            keyWords.add(keyword);
        }
        if (searchHistory != null && !searchHistory.equals("")) {
            String[] set = searchHistory.split(",");
            for (int i = 0; i < set.length; i++) {
                // The size check caps the whole list, the new keyword included, at 50 entries.
                if (!set[i].equals(keyword) && keyWords.size() < 50) {
                    keyWords.add(set[i]);
                }
            }
        }
        String words = "";
        for (int i = 0; i < keyWords.size(); i++) {
            words += keyWords.get(i);
            if (i < keyWords.size() - 1) {
                words += ",";
            }
        }
        // The field and the stored copy are updated together so later calls start from the same
        // string.
        searchHistory = words;
        d.a(this, SEARCH_HISTORY_KEY, words);
        //更新UI
        if (keyWords.size() == 0) {
            linearSearchHistory.setVisibility(View.GONE);
        } else {
            linearSearchHistory.setVisibility(View.VISIBLE);
        }
        // Labels are limited to four lines however many entries the list holds.
        labels.setMaxLine(4);
        labels.setLabels(keyWords, (v, idx, data) -> data);
    }


    /**
     * 搜索func
     */
    public void search(String keyword, boolean isSearch) {
        // History is saved and the box text set before the request; setText runs onTextChanged,
        // which asks for suggestions unless a suggestion tap disabled them.
        saveSearchHistory(keyword);
        etSearchInput.setText(keyword);
        hasSearched = true;
        //失去焦点，搜索完毕
        etSearchInput.clearFocus();
        //记录当前搜索关键词
        currentKeyword = keyword;
        //新的搜索从第一页开始，否则加载下一页
        if (isSearch) {
            pageIndex = 1;
            afterTextChanged(null);
        } else {
            pageIndex++;
        }

        //数据分析
        SearchResultEvent searchResultEvent = new SearchResultEvent();
        searchResultEvent.setType("search");
        searchResultEvent.setSecondaryType("completeSearch");
        searchResultEvent.setContent(keyword);
        AnalysisManager.report(searchResultEvent);
        //发起搜索
        mPresenter.searchMovies(currentKeyword, pageIndex, pageSize, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputMethodManager = null;

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The suggestion panel is visible only while the box has text. Emptying the box also hides
        // the results and re-enables suggestions, and each non-empty change asks the presenter for
        // suggestions.
        llSearchSuggestion.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (s.length() <= 0) {
            linearSearchResult.setVisibility(View.GONE);
            suggestionEnabled = true;
        } else {
            if (suggestionEnabled) {
                mPresenter.loadSuggestions(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a real Editable toggles the clear icon; calls that pass null leave it unchanged.
        if (s != null) {
            ivSearchCancel.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 输入框清除按钮、搜索按钮、清空历史记录和返回按钮的点击
     *
     * @param v view
     */
    @OnClick({R.id.iv_search_cancel, R.id.tv_search_start, R.id.iv_search_history_del, R.id.topbar_left_ll})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_cancel) {
            // Emptying the box runs onTextChanged, which hides results and re-enables suggestions.
            hasSearched = false;
            etSearchInput.setText("");
        } else if (id == R.id.tv_search_start) {//搜索
            // Unlike the keyboard action, this button never searches the hint keyword: whatever
            // checkStr returns for an empty box, no search starts.
            if (CommonTools.checkStr(etSearchInput.getText().toString(), true)) {
                if (etSearchInput.getText().length() > 0) {
                    search(etSearchInput.getText().toString(), true);
                }
            } else {
                com.jess.arms.utils.ArmsUtils.a(mContext, "请输入中文英文或者数字！");
            }
        } else if (id == R.id.iv_search_history_del) {//清空
            // The next saveSearchHistory starts from nothing because the field is null. The labels
            // are not reset here, only their container is hidden.
            searchHistory = null;
            d.e(this, SEARCH_HISTORY_KEY);
            linearSearchHistory.setVisibility(View.GONE);
            CustomToast.makeText(mContext, "删除成功").show();
        } else if (id == R.id.topbar_left_ll) {
            onBackPressed();
        }
    }

    @Override
    public void showSearchResults(List<SearchResponse> list) {
        linearSearchResult.setVisibility(View.VISIBLE);
        // A page shorter than pageSize ends paging. For example, 7 items mark the last page, while
        // a full 10 lets one more request go out.
        isLastPage = list.size() < pageSize;

        List<SearchResponse> data = list;

        // Pages after the first are appended; page 1 replaces the list content.
        if (pageIndex > 1) {
            recyclerSearchResult.appendData(data);
        } else {
            recyclerSearchResult.setContent(data);
        }
    }

    @Override
    public void loadNextPage() {
        if (isLastPage) {
            // At the last page an empty list is appended instead of sending another request.
            recyclerSearchResult.appendData(new ArrayList<SearchResponse>());
        } else {
            search(currentKeyword, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields and click handlers through SearchActivity_ViewBinding, after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
