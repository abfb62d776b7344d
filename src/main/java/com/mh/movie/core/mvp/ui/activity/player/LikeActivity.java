/*
 * Shows a paged three-column grid of recommended videos for the video whose id and type arrive as
 * Intent extras, and returns the tapped item's id to the caller as the activity result. initData
 * sets up the grid and asks the presenter for page 1. The presenter answers through showQueryList,
 * which appends the rows and advances the page. loadNextPage, called by LoadMoreWrapper, either
 * requests the next page or, once a short page has arrived, appends an empty list instead.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerLikeComponent;
import com.mh.movie.core.di.module.player.LikeModule;
import com.mh.movie.core.mvp.contract.player.LikeContract;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.presenter.player.LikePresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.adapter.GridAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.GridSpaceDecoration;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 猜你喜欢
 */

public class LikeActivity extends BaseActivity<LikePresenter> implements LikeContract.LikeView, LoadMoreWrapper.OnLoadNextPageListener {
    Topbar topbar;
    LoadMoreWrapper loadMoreWrapper;

    /**
     * Overwritten in initData; it becomes -1 when the launching Intent carries no videoInfoId
     * extra.
     */
    int videoInfoId = 0;    //视频id(当前视频详情id)
    int videoType = 1;    //视频类型（1,电影2,电视剧3,动漫）
    int pageSize = 12;
    int pageIndex = 1;
    /**
     * Set once a page returns fewer than pageSize rows and never cleared, so paging stays off for
     * the rest of this activity.
     */
    boolean noMoreData = false;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with a LikeModule that holds this activity as the view, then
        // injects into this activity; initData relies on mPresenter being set by then.
        DaggerLikeComponent.builder().appComponent(appComponent).likeModule(new LikeModule(this)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topbar = findViewById(R.id.topbar);
        loadMoreWrapper = findViewById(R.id.mcv_more);
        UIUtils.initTopbar(this, topbar, false);

        videoInfoId = getIntent().getIntExtra("videoInfoId", -1);
        videoType = getIntent().getIntExtra("type", 1);

        topbar.getRightButton().setVisibility(View.GONE);
        topbar.setTitle("猜你喜欢");

        int[] size = ViewBuildUtils.convertParams(3, mContext);
        GridAdapter adapter = new GridAdapter(3, size[0], size[1]);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        loadMoreWrapper.setLayoutManager(layoutManager);
        loadMoreWrapper.setAdapter(adapter);
        loadMoreWrapper.setPageSize(pageSize);
        // The chosen id goes back with PlayerActivity.requestCodeLogin as the result code, not a
        // request code, so the caller must match on that value to read videoInfoId.
        adapter.setOnItemClickListener(id -> {
            Intent intent = new Intent();
            intent.putExtra("videoInfoId", id);
            setResult(PlayerActivity.requestCodeLogin, intent);
            finish();
        });
        loadMoreWrapper.recyclerView.addItemDecoration(new GridSpaceDecoration(3, 5));
        loadMoreWrapper.setOnLoadNextPage(this);

        // The first request uses pageIndex 1 and pageSize 12; every later page goes through
        // loadNextPage.
        mPresenter.loadLikeList(videoInfoId, pageIndex, pageSize, videoType);
    }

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

    /**
     * 显示查询到的猜你喜欢数据
     */
    @Override
    public void showQueryList(List<QueryListBean> data) {
        loadMoreWrapper.appendData(data);
        // Example with pageSize 12: a page of 12 rows keeps paging on and the next call asks for
        // page 2, while a page of 7 sets noMoreData. pageIndex advances even for a short or empty
        // page.
        noMoreData = data.size() < pageSize;
        pageIndex += 1;
    }

    @Override
    public void loadNextPage() {
        if (noMoreData) {
            // Hands the wrapper a zero-row page without making another presenter request.
            loadMoreWrapper.appendData(new ArrayList());
        } else {
            mPresenter.loadLikeList(videoInfoId, pageIndex, pageSize, videoType);
        }
    }

}
