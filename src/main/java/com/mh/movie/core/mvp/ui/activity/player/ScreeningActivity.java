/*
 * Runs the screen-casting device picker: it searches for devices through the presenter, shows the
 * found names in a list, and returns the chosen device to the player. The presenter drives the
 * screen by calling showDevices, showError and showTip, and calls finishWithResult once a device
 * is connected. When PlayerActivity.localPlayback is set, a ScreenServer runs for the life of the
 * activity. setDeviceIp builds the serverUrl that getServerUrl hands back. Two rotating icons, one
 * for the first search and one for refreshing, share one lifecycle: they are built once, restarted
 * on demand and stopped in onPause.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.player.DaggerScreeningComponent;
import com.mh.movie.core.di.module.player.ScreeningModule;
import com.mh.movie.core.andserver.ScreenServer;
import com.mh.movie.core.mvp.contract.player.ScreeningContract;
import com.mh.movie.core.mvp.presenter.player.ScreeningPresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.activity.FeedBackActivity;
import com.mh.movie.core.mvp.ui.adapter.player.DeviceListAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class ScreeningActivity extends BaseActivity<ScreeningPresenter> implements ScreeningContract.ScreeningView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rv_air_screen_device_list)
    RecyclerView rvAirScreenDeviceList;
    @BindView(R.id.ll_air_screen_feedback)
    LinearLayout llAirScreenFeedback;

    @BindView(R.id.ll_screen_device_contains)
    LinearLayout llScreenDeviceContains;
    @BindView(R.id.iv_screen_loading)
    ImageView ivScreenLoading;
    @BindView(R.id.tv_screen_loading)
    TextView tvScreenLoading;

    @BindView(R.id.ll_screen_refresh)
    LinearLayout llScreenRefresh;
    @BindView(R.id.refresh_tips)
    TextView refreshTips;
    @BindView(R.id.iv_screen_refresh)
    ImageView ivScreenRefresh;

    @BindView(R.id.tv_screen_title)
    TextView tvScreenTitle;
    @BindView(R.id.tv_screen_content)
    TextView tvScreenContent;

    /**
     * Built in initDeviceList and null before that, so any method that notifies it must run after
     * initDeviceList.
     */
    DeviceListAdapter deviceAdapter = null;
    /**
     * This list object is the one handed to the adapter. It is only ever cleared and refilled in
     * place and never replaced, so the adapter and the activity keep working on the same list.
     */
    List<String> deviceNames = new ArrayList<>();
    /**
     * Only created when PlayerActivity.localPlayback is set. It is started in initData and stopped
     * in onDestroy, and both steps check that same flag.
     */
    private ScreenServer screenServer;
    /**
     * Both animations are built lazily on first use and then reused, so each restart only starts
     * the animation that already exists.
     */
    private Animation loadingAnimation;
    private Animation refreshAnimation;

    /**
     * Stays null until setDeviceIp gets a non-empty address.
     */
    private String serverUrl;
    private String deviceIp;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerScreeningComponent.builder().appComponent(appComponent).screeningModule(new ScreeningModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_screening;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The server is prepared before it is started. onDestroy undoes this under the same
        // condition.
        if (PlayerActivity.localPlayback) {
            screenServer = new ScreenServer(this);
            screenServer.prepare();
            screenServer.start();
        }

        UIUtils.initTopbar(this, topbar, false);
        topbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartSearch();
            }
        });
        // Clears any stale names before the adapter is built on this list.
        deviceNames.clear();
        mPresenter.readIntentParams(this);
        initDeviceList();
        // The illustration keeps a fixed aspect ratio: its height is 2.356 times its width. For a
        // width of 1080 that gives 1080 * 2.356 = 2544.48, which the int cast truncates to 2544.
        ImageView imageView = (ImageView) findViewById(R.id.rv_air_screen_img);
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lps.width = com.jess.arms.utils.DeviceUtils.b(this);
        lps.height = (int) (lps.width * 2.356);
        imageView.setLayoutParams(lps);

        llAirScreenFeedback.setOnClickListener(v -> {
            startActivity(new Intent(ScreeningActivity.this, FeedBackActivity.class));
        });
        // The first search starts last because restartSearch calls
        // deviceAdapter.notifyDataSetChanged, and deviceAdapter only exists once initDeviceList
        // has run.
        restartSearch();
    }

    /**
     * A negative time means the search has ended. If no device was collected by then, the
     * not-found message appears and the refresh indicator is hidden. A non-negative time is an
     * update during the search: an empty list keeps the spinner up, and a non-empty list swaps the
     * spinner for the device list.
     */
    @Override
    public void showDevices(List<String> devices, long time) {
        if (time < 0) {
            if (deviceNames.isEmpty()) {
                showNotFound();
            }
            llScreenRefresh.setVisibility(View.GONE);
            ivScreenRefresh.clearAnimation();
            refreshTips.setText("搜索完成");
        } else {
            if (devices.isEmpty()) {
                showSearching();
            } else {
                llScreenRefresh.setVisibility(View.VISIBLE);
                // showTip clears the refresh animation, so startRefreshAnimation has to come after
                // it or the icon would stay still.
                showTip("设备搜索中...");
                startRefreshAnimation();
                rvAirScreenDeviceList.setVisibility(View.VISIBLE);
                ivScreenLoading.setVisibility(View.GONE);
                ivScreenLoading.clearAnimation();
                tvScreenLoading.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.GONE);
                tvScreenContent.setVisibility(View.GONE);
                // Every update replaces the whole list in place, so the latest snapshot wins and
                // names are never added twice.
                deviceNames.clear();
                deviceNames.addAll(devices);
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    public void showSearching() {
        rvAirScreenDeviceList.setVisibility(View.GONE);
        ivScreenLoading.setVisibility(View.VISIBLE);
        tvScreenLoading.setVisibility(View.VISIBLE);
        tvScreenTitle.setVisibility(View.GONE);
        tvScreenContent.setVisibility(View.GONE);

        startLoadingAnimation();
    }

    /**
     * Hides every other state, stops both spinners and leaves only the retry hint.
     */
    public void showNotFound() {
        rvAirScreenDeviceList.setVisibility(View.GONE);
        ivScreenLoading.setVisibility(View.GONE);
        ivScreenLoading.clearAnimation();
        tvScreenLoading.setVisibility(View.GONE);
        tvScreenTitle.setVisibility(View.GONE);
        tvScreenContent.setVisibility(View.VISIBLE);
        llScreenRefresh.setVisibility(View.GONE);
        ivScreenRefresh.clearAnimation();
        tvScreenContent.setText("未找到设备，点击右上角重试!");
    }

    /**
     * Shows the error as the title plus fixed advice text. The refresh bar and the loading
     * spinner's animation are left as they are.
     */
    @Override
    public void showError(String error) {
        rvAirScreenDeviceList.setVisibility(View.GONE);
        ivScreenLoading.setVisibility(View.GONE);
        tvScreenLoading.setVisibility(View.GONE);
        tvScreenTitle.setVisibility(View.VISIBLE);
        tvScreenContent.setVisibility(View.VISIBLE);
        tvScreenTitle.setText(error);
        tvScreenContent.setText("请将手机与电视/盒子连接同一WIFI。仍有问题请查看下面说明。");
    }

    /**
     * Clears the shown devices before asking the presenter to check the network and search again.
     * This keeps old names from mixing with the new results.
     */
    public void restartSearch() {
        deviceNames.clear();
        deviceAdapter.notifyDataSetChanged();
        mPresenter.checkNetworkAndSearch();
        llScreenRefresh.setVisibility(View.GONE);
        ivScreenRefresh.clearAnimation();
    }

    @Override
    public void showTip(String tips) {
        ivScreenRefresh.clearAnimation();
        refreshTips.setText(tips);
    }

    /**
     * The chosen url, device name and duration go back to the caller under the keys "title",
     * "deviceName" and "durtaion". PlayerActivity.requestCodePlay is used as the result code.
     */
    @Override
    public void finishWithResult(String url, String name, int duration) {
        Intent intent = new Intent();
        intent.putExtra("title", url);
        intent.putExtra("deviceName", name);
        intent.putExtra("durtaion", duration);
        setResult(PlayerActivity.requestCodePlay, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped animations only come back when a later showDevices or showSearching call starts
        // them again.
        stopAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (PlayerActivity.localPlayback) {
            screenServer.stop();
        }
    }

    private void initDeviceList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With no item animator, the full-list notifyDataSetChanged refresh redraws without
        // animation.
        rvAirScreenDeviceList.setItemAnimator(null);
        rvAirScreenDeviceList.setLayoutManager(manager);
        rvAirScreenDeviceList.setFocusable(false);
        rvAirScreenDeviceList.setNestedScrollingEnabled(false);
        deviceAdapter = new DeviceListAdapter(deviceNames);
        deviceAdapter.setOnDeviceClickListener(new DeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(int index) {
                // The index is a position in deviceNames; the presenter resolves which device it
                // points to.
                mPresenter.connectDevice(index);
            }
        });
        rvAirScreenDeviceList.setAdapter(deviceAdapter);
    }

    private void startLoadingAnimation() {
        if (loadingAnimation != null) {
            ivScreenLoading.startAnimation(loadingAnimation);
            return;
        }

        // A full turn about the view's own centre (0.5, 0.5 relative to self), one second per
        // turn, repeated without end. The linear interpolator keeps the speed steady so the
        // repeats join smoothly.
        loadingAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivScreenLoading.startAnimation(loadingAnimation);
    }

    /**
     * Same construction as startLoadingAnimation, but it drives the refresh icon shown while the
     * device list is visible.
     */
    private void startRefreshAnimation() {
        if (refreshAnimation != null) {
            ivScreenRefresh.startAnimation(refreshAnimation);
            return;
        }

        refreshAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
        refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivScreenRefresh.startAnimation(refreshAnimation);
    }

    /**
     * Resets both shared animations and then detaches them from their views, so the next start
     * begins from zero degrees.
     */
    private void stopAnimations() {
        if (loadingAnimation != null) {
            loadingAnimation.reset();
        }
        if (refreshAnimation != null) {
            refreshAnimation.reset();
        }
        ivScreenLoading.clearAnimation();
        ivScreenRefresh.clearAnimation();
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Every call rebuilds the URL from the new address.
     */
    public void setDeviceIp(String ip) {
        deviceIp = ip;
        buildServerUrl();
    }

    public void buildServerUrl() {
        if (!TextUtils.isEmpty(deviceIp)) {
            serverUrl = "http://" + deviceIp + ":8080/";
        }
    }
}
