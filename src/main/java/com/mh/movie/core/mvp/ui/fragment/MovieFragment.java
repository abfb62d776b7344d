/*
 * Shows the movie list: a RecyclerWrapper whose adapter has a header holding a banner. initData
 * builds the header, then requests the first page and the hot list for the adapter's video type.
 * Pull to refresh and network events request the first page again (clear = true), and the
 * next-page callback requests more (clear = false). Results replace or extend the rows, and errors
 * end the pending refresh or load-more.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMovieFragmentComponent;
import com.mh.movie.core.di.module.MovieFragmentModule;
import com.mh.movie.core.mvp.contract.MovieContract;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;
import com.mh.movie.core.mvp.presenter.MoviePresenter;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.adapter.RecommendAdapter;
import com.mh.movie.core.mvp.ui.adapter.VideoListAdapter;
import com.mh.movie.core.mvp.ui.utils.PixelsUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

public class MovieFragment extends BaseMvpFragment<MoviePresenter>
        implements MovieContract.MovieView, RecyclerWrapper.OnLoadNextPageListener {

    @BindView(R.id.recycler_view)
    RecyclerWrapper recyclerView;

    @BindView(R.id.view_main)
    View viewMain;

    @BindView(R.id.iv_banner_top)
    ImageView ivBannerTop;

    /**
     * Header and video type come from this adapter, so it must exist before initHeader and before
     * any request.
     */
    RecommendAdapter movieAdapter;


    BGABanner bannerView;
    LinearLayout headerLayout;
    List<HotListResponse> hotList;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMovieFragmentComponent.builder().appComponent(appComponent).movieFragmentModule(new MovieFragmentModule(this)).build().inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Type 1 is the movie list.
        movieAdapter = new VideoListAdapter(1);
        // initHeader must run before initBanner, which finds the banner inside headerLayout.
        initHeader();
        initBanner();
        mPresenter.requestVideoList(movieAdapter.getVideoType(), true);
        mPresenter.requestHotList(movieAdapter.getVideoType());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    private void initHeader() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        headerLayout = new LinearLayout(getContext());
        // The banner is half the screen width tall, so a 1080 px wide screen gives a 540 px
        // banner.
        int bannerHeight = PixelsUtils.getAndroidScreenProperty(getContext()).getWidth() / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        layout.findViewById(R.id.b_main_movie).setLayoutParams(params);

        headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
        headerLayout.addView(layout);
        movieAdapter.setHeaderView(headerLayout);
        // The adapter is attached only after its header is set, and the wrapper reports refresh
        // and next-page requests back to this fragment.
        recyclerView.setAdapter(movieAdapter);
        recyclerView.setOnLoadNextPage(this);
    }

    private void initBanner() {
        ContextCompat.getDrawable(getContext(), R.mipmap.main_block_top);
        bannerView = (BGABanner)headerLayout.findViewById(R.id.b_main_movie);
    }


    @Override
    public void onLoadMore() {
        mPresenter.requestVideoList(movieAdapter.getVideoType(), false);
    }

    @Override
    public void onRefresh() {
        refreshHotWord();
        mPresenter.requestVideoList(movieAdapter.getVideoType(), true);
    }


    @Subscriber(tag = "CONNECTED_MOBILE")
    public void handleNetWork(String msg) {
        onRefresh();
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void handleWifiNetWork(String msg) {
        onRefresh();
    }

    @Override
    public void showVideoList(List<VideoInfoListBean> list, boolean clear) {
        // Walking from the end lets rows be removed without shifting the ones not yet checked:
        // with [a, empty, c], index 1 is removed and a and c keep their places. Groups with an
        // empty query list are never shown.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getQueryList().isEmpty()) {
                list.remove(i);
            }
        }
        // A refresh replaces the rows and ends the pull; a next page is added and ends loading more.
        if (clear) {
            recyclerView.setContent(list);
        } else {
            recyclerView.appendData(list, true);
        }
    }

    public void refreshHotWord() {
        pickRandomHot();
    }

    @Override
    public void showHotList(List<HotListResponse> hotList) {
        this.hotList = hotList;
        ((MHApplication)getActivity().getApplication()).setHotList(movieAdapter.getVideoType(), this.hotList);
        pickRandomHot();
    }

    @Override
    public void showLoadError(boolean clear, String content) {
        // A failed refresh shows the error state in place of the content; a failed next page only
        // stops the load-more indicator and keeps the rows already shown.
        if (clear) {
            recyclerView.finishRefresh();
            recyclerView.showErrorState(-1, content);
        } else {
            recyclerView.finishLoadMore();
        }
    }

    @Override
    public void showLoadError(boolean clear, Throwable throwable) {
        if (clear) {
            recyclerView.finishRefresh();
            recyclerView.showNetworkError(throwable);
        } else {
            recyclerView.finishLoadMore();
        }
    }

    public void pickRandomHot() {
        // This early return also keeps nextInt from getting a zero bound, which would throw.
        if (hotList == null || hotList.isEmpty()) {
            return;
        }
        Random random = new Random();
        int index = random.nextInt(hotList.size());
        HotListResponse response = hotList.get(index);

    }
}
