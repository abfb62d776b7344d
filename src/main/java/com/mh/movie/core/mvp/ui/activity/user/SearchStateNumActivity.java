/*
 * Country or region picker. At start it reads grouped country names through XMLUtils and flattens
 * them into one list shown in the main RecyclerView, with a title header at the start position of
 * each group. A side bar jumps the list to a group's first row, and the decoration reports the
 * visible group back so the side bar can highlight it. Typing in the search field hides that list
 * and shows a second RecyclerView filled from XMLUtils.searchCountryByName. Tapping a row in
 * either list returns its text to the caller as the "country" extra with RESULT_OK and closes the
 * screen.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.SearchCountryNumAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.XMLUtils;
import com.mh.movie.core.mvp.ui.widget.SideBar;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.recylerview.TitleItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.dom4j.Node;

import rx.functions.Action1;

/**
 * 国家地区查找
 */
public class SearchStateNumActivity extends AppCompatActivity implements SearchCountryNumAdapter.OnItemClickListener, TitleItemDecoration.OnTitleChangeListener {

    /**
     * The annotated fields are filled by ButterKnife.bind in onCreate; the two RecyclerViews below
     * carry no annotation and are found in initViews instead.
     */
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_search)
    EditText etSeatch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.cancel)
    ImageView ivCancel;
    /**
     * Assigned in initViews, which must run before initListeners because the listeners and the
     * adapter setup dereference both lists.
     */
    RecyclerView recyclerView;
    RecyclerView searchRecyclerView;
    private SearchCountryNumAdapter adapter;
    private SearchCountryNumAdapter searchAdapter;
    //用来记录索引位置和对应的国家级分类
    private Map<Integer, String> positionToTitle = new HashMap<>();
    /**
     * Inverse of positionToTitle: maps a group title to the flat position of that group's first
     * country, used by the side bar to scroll.
     */
    private Map<String, Integer> titleToPosition = new HashMap<>();
    //用来记录每个国家分组的组索引
    private Map<String, Integer> titleToGroupIndex = new HashMap<>();

    // 用来存储国家名称
    private List<String> countryNames = new ArrayList<>();
    // 用来存储搜索结果
    private List<String> searchResults = new ArrayList<>();
    /**
     * Draws the group headers over the main list and calls onTitleChanged as the visible group
     * changes.
     */
    private TitleItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: setContentView must come before ButterKnife.bind so the bound ids
        // exist, and initViews before initListeners so neither list is null when it is configured.
        super.onCreate(savedInstanceState);
        UIUtils.setColorForTopBar(this, getResources().getColor(R.color.transparent));
        setContentView(R.layout.activity_search_state_num);
        ButterKnife.bind(this);
        UIUtils.initTopbar(this, topbar, false);
        initViews();
        initListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        searchRecyclerView = (RecyclerView) findViewById(R.id.rv_search);
    }

    public void initListeners() {
        // throttleFirst lets only the first click through in each one-second window; clearing the
        // text triggers afterTextChanged's empty branch, which restores the full list.
        RxView.clicks(ivCancel).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Action1<Void>) v -> {
            etSeatch.setText("");
        });

        // Moves focus from the search frame to the edit field: the field is made focusable and
        // asked for focus, while the frame stops taking focus.
        RxView.clicks(flSearch).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Action1<Void>) v -> {
            etSeatch.setFocusable(true);
            etSeatch.setFocusableInTouchMode(true);
            //请求获得焦点
            etSeatch.requestFocus();
            flSearch.setFocusable(false);
            flSearch.setFocusableInTouchMode(true);
            //调用系统输入法
            DeviceUtils.b(this, etSeatch);
        });

        etSeatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query brings back the grouped list and side bar; any other text shows
                // the search list. The query is lowercased before it reaches searchCountries.
                if (TextUtils.isEmpty(s.toString())) {
                    sidrbar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.GONE);
                } else {
                    sidrbar.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.VISIBLE);
                    // 实时搜索国家名称
                    searchCountries(s.toString().toLowerCase());
                }
            }
        });

        etSeatch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While focused, the field is left-aligned and fills its parent; when focus is
                // lost it is centered and wraps its content (see setSearchGravity).
                if (b) {
                    setSearchGravity(Gravity.LEFT);
                } else {
                    setSearchGravity(Gravity.CENTER);
                }
            }
        });

        etSeatch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other actions return false so default handling
                // continues. When the field is empty, focus is also cleared, which re-centers it
                // through the focus listener.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    DeviceUtils.a(SearchStateNumActivity.this, v);
                    if (TextUtils.isEmpty(etSeatch.getText().toString())) {
                        etSeatch.clearFocus();
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });


        // Must run before the decoration and adapter below are set up, because they receive
        // positionToTitle and countryNames, which this call fills.
        loadCountryGroups();

        itemDecoration = new TitleItemDecoration(this, 0, 0.0F, 0.0F);
        itemDecoration.setOnTitleChangeListener(this);
        itemDecoration.setTitleMap(positionToTitle);
        // Header height is 20 dp converted to pixels; on a screen with density 3.0 this gives 60
        // px.
        itemDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The main adapter gets the same position-to-title map as the decoration, so its group
        // boundaries match the drawn headers.
        adapter = new SearchCountryNumAdapter(this);
        adapter.setDividers(positionToTitle);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // 将国家名称添加到列表中
        adapter.setItems(countryNames);

        // The search list has no dividers or header decoration, but shares this activity as click
        // listener, so choosing a search result also returns it.
        searchAdapter = new SearchCountryNumAdapter(this);
        searchAdapter.setOnItemClickListener(this);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setHasFixedSize(true);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(searchLayoutManager);

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no matching group title is ignored, so touching it does not
                // scroll.
                if (titleToPosition.containsKey(s)) {
                    final int i = titleToPosition.get(s);
                    UIUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), i);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // XMLUtils is read by loadCountryGroups and searchCountries during the screen's life; its
        // root element is released only here, once the screen is being destroyed.
        XMLUtils.releaseRootElement();
    }


    /**
     * 搜索国家名称并显示在搜索结果列表中
     */
    public void searchCountries(String query) {
        // The same list is cleared and refilled on each text change, then handed to the search
        // adapter again.
        searchResults.clear();
        searchResults.addAll(XMLUtils.searchCountryByName(query));
        searchAdapter.setItems(searchResults);
    }

    /*
    由于词条的顺序和sort属性是紧密关联的，而组索引和sort也是紧密关联的，
    可以直接通过此来构造相应的索引和一级分类关系
     */
    public void loadCountryGroups() {
        // Groups come back in document order; the loop index i becomes each title's group index
        // for the side bar.
        List<Node> countryGroup = XMLUtils.getCountryGroup(this);
        for (int i = 0; i < countryGroup.size(); i++) {
            Node node = countryGroup.get(i);
            String title = node.valueOf("@sort");
            titleToGroupIndex.put(title, i);
            // countryNames.size() before this group's names are added is the flat position of its
            // first row. Example: group "A" with 3 names then "B" with 2 gives positionToTitle
            // {0:"A", 3:"B"}, titleToPosition {"A":0, "B":3} and titleToGroupIndex {"A":0, "B":1}.
            positionToTitle.put(countryNames.size(), title);
            titleToPosition.put(title, countryNames.size());
            //读取每个词组中的country to list
            List<Node> countryList = node.selectNodes(".//country");
            for (int i1 = 0; i1 < countryList.size(); i1++) {
                countryNames.add(countryList.get(i1).getText());
            }
        }
    }

    private void setSearchGravity(int gravity) {
        // The cast to FrameLayout.LayoutParams requires the search field's parent to be a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) etSeatch.getLayoutParams();
        params.gravity = gravity;
        if (gravity == Gravity.CENTER) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        etSeatch.setLayoutParams(params);
    }

    @Override
    public void onItemClick(String msg) {
        Intent intent = new Intent();
        // The tapped row's text is returned under the key "country" for the calling screen to read
        // in its activity result.
        intent.putExtra("country", msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTitleChanged(String tag) {
        // Converts the header's group title into its group index so the side bar highlights the
        // group now visible at the top.
        int position = titleToGroupIndex.get(tag);
        sidrbar.setChoose(position);
    }

    @Override
    public void onBackPressed() {
        // Focus on the search field is cleared before the default back handling, which always runs
        // afterwards.
        if (DeviceUtils.e(this)) {
            DeviceUtils.a(this, etSeatch);
            etSeatch.clearFocus();
        }

        super.onBackPressed();
    }

}
