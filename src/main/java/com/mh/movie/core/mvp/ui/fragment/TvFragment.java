/*
 * Shows a paged list of type-2 videos under a header that holds a banner. On the first initData it
 * builds the adapter and header, attaches them to the RecyclerWrapper and asks the presenter for
 * the first page and the hot list. RecyclerWrapper calls back for pull-to-refresh and load-more,
 * and the presenter answers through onVideoListLoaded or the two error methods, each told whether
 * it was a refresh. The hot list is stored on MHApplication under the adapter's video type, and a
 * random entry is picked whenever it arrives or a refresh starts. Network-available events on the
 * event bus trigger a refresh.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerTvComponent;
import com.mh.movie.core.di.module.TvModule;
import com.mh.movie.core.mvp.contract.TvContract;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;
import com.mh.movie.core.mvp.presenter.TvPresenter;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.AllActivity;
import com.mh.movie.core.mvp.ui.adapter.RecommendAdapter;
import com.mh.movie.core.mvp.ui.adapter.VideoListAdapter;
import com.mh.movie.core.mvp.ui.utils.PixelsUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

public class TvFragment extends BaseMvpFragment<TvPresenter>  implements TvContract.TvView, RecyclerWrapper.OnLoadNextPageListener {

    @BindView(R.id.recycler_view)
    RecyclerWrapper recyclerView;


    @BindView(R.id.view_main)
    View viewMain;


    @BindView(R.id.iv_banner_top)
    ImageView ivBannerTop;

    /**
     * Holds a VideoListAdapter. Its getVideoType is passed on every presenter call.
     */
    RecommendAdapter contentAdapter;
    BGABanner banner;
    LinearLayout headerLayout;

    Unbinder unbinder;



    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTvComponent
                .builder()
                .appComponent(appComponent)
                .tvModule(new TvModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tv, container, false);
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup runs only while headerLayout is null, that is, only on the first initData of this
        // instance.
        if (headerLayout == null) {
            // Type 2 is the TV series list, as onClick passes to AllActivity.
            contentAdapter = new VideoListAdapter(2);
            initHeader();
            initBanner();
            // Loads the first page with refresh true, then requests the hot list for the same
            // type.
            mPresenter.loadVideos(contentAdapter.getVideoType(), true);
            mPresenter.loadHotList(contentAdapter.getVideoType());
        }
    }

    List<HotListResponse> hotList;

    private void initHeader() {
        View viewHead = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        headerLayout = new LinearLayout(getContext());
        // The banner gets match-parent width (-1) and a height of half the screen width. On a
        // 1080-pixel-wide screen that gives a 540-pixel height, a 2:1 banner.
        int w = PixelsUtils.getAndroidScreenProperty(getContext()).getWidth() / 2;
        viewHead.findViewById(R.id.b_main_movie).setLayoutParams( new RelativeLayout.LayoutParams(-1,w));
        headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
        headerLayout.addView(viewHead);
        // The header is set on the adapter before the adapter is attached to the RecyclerWrapper.
        contentAdapter.setHeaderView(headerLayout);
        recyclerView.setAdapter(contentAdapter);
        recyclerView.setOnLoadNextPage(this);
    }

    private void initBanner() {
        // The banner is looked up inside the header layout, not in the fragment layout.
        banner = headerLayout.findViewById(R.id.b_main_movie);
        ContextCompat.getDrawable(getContext(), R.mipmap.main_block_top);
    }

    @Override
    public void onVideoListLoaded(List<VideoInfoListBean> videoList, boolean isRefresh) {
        // A refresh replaces the rows and ends the pull; a next page is added and ends loading more.
        if (isRefresh) {
            recyclerView.setContent(videoList);
        } else {
            recyclerView.appendData(videoList, true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onLoadMore() {
        // Requests the next page with refresh false, so the result is appended.
        mPresenter.loadVideos(contentAdapter.getVideoType(), false);
    }

    @Override
    public void onRefresh() {
        // Picks a new random hot entry, then reloads the first page.
        refreshBannerData();
        mPresenter.loadVideos(contentAdapter.getVideoType(), true);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void handleNetWork(String s) {
        onRefresh();
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void handleWifiNetWork(String s) {
        onRefresh();
    }


    public void refreshBannerData() {
        pickRandomHot();
    }

    @Override
    public void showHotList(List<HotListResponse> result) {
        // Kept here for pickRandomHot, and also stored on the application under this adapter's
        // video type.
        this.hotList = result;
        ((MHApplication) getActivity().getApplication()).setHotList(contentAdapter.getVideoType(), this.hotList);

        pickRandomHot();
    }

    @Override
    public void onLoadError(boolean refresh, String msg) {
        // A failed refresh ends the pull and shows an error state with code -1. A failed next page
        // only ends load-more, keeping the rows already shown.
        if (refresh) {
            recyclerView.finishRefresh();
            recyclerView.showErrorState(-1,msg);
        } else {
            recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onLoadErrorThrowable(boolean refresh, Throwable e) {
        if (refresh) {
            recyclerView.finishRefresh();
            recyclerView.showNetworkError(e);
        } else {
            recyclerView.finishLoadMore();
        }
    }

    public void pickRandomHot() {
        // Returning early avoids Random.nextInt(0), which throws for an empty list.
        if (hotList == null || hotList.isEmpty()) {
            return;
        }
        // Picks an index in the range 0 to size minus 1; for 4 entries that is 0 to 3.
        int position = new Random().nextInt(hotList.size());
        final HotListResponse hot = hotList.get(position);
    }

    public void onClick() {
        Intent intent = new Intent(getContext(), AllActivity.class);
        // The extra 2 matches the type given to VideoListAdapter in initData.
        intent.putExtra("videoType", 2);
        startActivity(intent);
    }
}
