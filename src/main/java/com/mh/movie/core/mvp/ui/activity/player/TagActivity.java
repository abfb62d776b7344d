/*
 * Shows videos that match a tag in a paged list and returns the one the user picks to the player.
 * The tag text comes from the "content" intent extra and is used as both the title and the search
 * query. Page numbers start at 1: each page that arrives is appended to the list and moves the
 * page counter on. A page shorter than pageSize marks the end, and after that load requests are
 * answered locally without a new query.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.player.DaggerTagComponent;
import com.mh.movie.core.di.module.player.TagModule;
import com.mh.movie.core.mvp.contract.player.TagContract;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.presenter.player.TagPresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.adapter.SearchResultAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseActivity<TagPresenter> implements TagContract.TagView, LoadMoreWrapper.OnLoadNextPageListener {

    @BindView(R.id.mcv_more)
    LoadMoreWrapper mcvMore;
    @BindView(R.id.topbar)
    Topbar topbar;
    /**
     * Passed unchanged to the presenter with every tag search.
     */
    int searchType = 4;
    int pageSize = 10;
    int pageNumber = 1;
    public String content;
    /**
     * Set once a page comes back with fewer than pageSize items, and never reset after that.
     */
    boolean noMoreData = false;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields once the base class has created the activity.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTagComponent.builder().appComponent(appComponent).tagModule(new TagModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        topbar.getRightButton().setVisibility(View.GONE);
        content = getIntent().getStringExtra("content");
        topbar.setTitle(content);
        SearchResultAdapter adapter = new SearchResultAdapter();
        // Only the video id goes back, with PlayerActivity.requestCodeTag as the result code; the
        // index is not used.
        adapter.setOnResultClickListener((videoInfoId, index) -> {
            Intent intent = new Intent();
            intent.putExtra("videoInfoId", videoInfoId);
            setResult(PlayerActivity.requestCodeTag, intent);
            finish();
        });
        mcvMore.setAdapter(adapter);
        mcvMore.setOnLoadNextPage(this);
        // Requests the first page. Later pages come from loadNextPage.
        mPresenter.searchTags(content, pageNumber, pageSize, searchType);
    }

    /**
     * With pageSize 10, a full page of 10 moves the counter from 1 to 2 and allows another load. A
     * page of 7 sets noMoreData, so later loads stop querying.
     */
    @Override
    public void showResults(List<SearchResponse> responses) {
        mcvMore.appendData(responses);
        noMoreData = responses.size() < pageSize;
        pageNumber++;
    }

    @Override
    public void loadNextPage() {
        if ( noMoreData ) {
            // After the last page, the wrapper gets an empty page instead of a new query, so its
            // load-more request still gets an answer.
            mcvMore.appendData(new ArrayList());
        } else {
            mPresenter.searchTags(content, pageNumber, pageSize, searchType);
        }
    }
}
