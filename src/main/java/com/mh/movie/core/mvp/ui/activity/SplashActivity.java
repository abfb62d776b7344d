/*
 * Runs the launch screen: it shows a rotating ad image, requests permissions on each start, logs
 * in through mPresenter, and once ads arrive runs a five-second countdown on the enter button
 * before opening MainActivity. onAdsLoaded sets adsLoaded, which stops further logins, and
 * skipWait, which lets the timer's end or a later onResume enter without a tap. enterMain is the
 * single exit and proceeds only after the countdown and while not paused.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSplashComponent;
import com.mh.movie.core.di.module.SplashModule;
import com.mh.movie.core.mvp.contract.SplashContract;
import com.mh.movie.core.mvp.model.entity.request.LoginRequest;
import com.mh.movie.core.mvp.model.entity.response.AdsResponse;
import com.mh.movie.core.mvp.model.entity.response.NoticeResponse;
import com.mh.movie.core.mvp.presenter.SplashPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.LoginHelper;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.blog.BlogUrlUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {

    /**
     * Feature pager and start label are hidden when the countdown begins, leaving btnEnter as the
     * visible control.
     */
    private ViewPager featuresPager;

    private TextView btnEnter;

    ImageView ivSplashBg;
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

        // SplashModule receives this activity as its view, and inject fills mPresenter. startLogin
        // and onAdsLoaded rely on mPresenter, so injection has to happen before either runs.
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        btnEnter = findViewById(R.id.button_enter);
        featuresPager = findViewById(R.id.features);
        tvStart = findViewById(R.id.tv_start);

        ivSplashBg = findViewById(R.id.splash_bg);
        ivSplashBg.setOnClickListener(adClickListener);

        // throttleFirst passes only the first tap in each one-second window. enterMain still
        // ignores taps until the countdown has finished and the activity is resumed.
        RxView.clicks(btnEnter).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Action1<Void>) click -> enterMain());

        // Show the next cached ad in rotation until fresh ads arrive
        int seq = d.c(this, AppConfig.KEY_AD_INDEX);
        Gson gson = new Gson();
        String splashString = d.a(this, AppConfig.KEY_ADS);
        // With nothing cached, the layout's own background stays and currentAd remains null, so
        // taps on it do nothing.
        if (splashString != null) {
            adList = gson.fromJson(splashString, new TypeToken<List<AdsResponse>>() {
            }.getType());
            // seq is advanced only locally here. onAdsLoaded computes the same (seq + 1) % size
            // from the KEY_AD_INDEX value, so with an unchanged list both pick the same ad. For
            // example, 2 with three ads gives 3 % 3 = 0, the first ad.
            seq++;
            seq = seq % adList.size();
            currentAd = adList.get(seq);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.launch_screen);
            Glide.with(this).load(currentAd.getThumbnailUrl()).apply(options).into(ivSplashBg);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private CountDownTimer countDownTimer;

    private void enterMain() {
        // Requires both a finished countdown and a resumed activity. The timer, a tap and onResume
        // can all call this, and the main screen opens only from the foreground after the full
        // wait.
        if (countdownFinished && !paused) {
            if (countDownTimer != null) countDownTimer.cancel();
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    private TextView tvStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so these calls
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When this activity is not the task root and was started by the launcher's MAIN/LAUNCHER
        // intent, the app is already running, so the splash just closes.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        RHelp.InitializeDoamin(getApplicationContext());
        BlogUrlUtil.saveBlogUrl(getApplicationContext(), RHelp.getDomainModel(getApplicationContext()).getBLOG_URL());

        checkClipboardInvite();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats on every start, so returning from system settings re-checks permissions.
        // startLogin's adsLoaded check keeps this from logging in twice.
        requestPermissions();
    }

    /**
     * 权限申请
     */
    private void requestPermissions() {
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                startLogin();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionDialog();
            }
        }, PermissionUtils.PERMISSIONS);
    }

    public void checkClipboardInvite() {
        // Only when inviteState is zero or less is the first clipboard item read; non-text items
        // yield null text and end the check.
        if (AppConfig.inviteState <= 0) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (text == null) return;
                String clipboardStr = text.toString();
                if (!clipboardStr.equals("")) {
                    // The pattern keeps what lies between a leading and a trailing ##, and only a
                    // non-empty result is passed to AppConfig.handleClipboardCode.
                    String domain = AesUtil.getSubUtilSimple(clipboardStr, "^##(.*)##$");
                    if (!domain.equals("")) {
                        AppConfig.handleClipboardCode(this, domain);
                    }
                }
            }
        }
    }

    /**
     * 执行登录
     */
    private void startLogin() {
        // Once onAdsLoaded has set adsLoaded, permission callbacks from later onStart calls and
        // the dialog buttons no longer log in again.
        if (adsLoaded) return;

        new LoginHelper().init(this);
        LoginRequest request = new LoginRequest();
        request.setInvitation(AppConfig.invitationCode);
        request.setModel(AppConfig.deviceInfo.getDevice() + AppConfig.deviceInfo.getSystemName());
        mPresenter.login(request, true);
    }

    private AlertDialog permissionDialog;

    private void showPermissionDialog() {

        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage(R.string.permission_guide)
                .setNegativeButton("以后再说", (dialog, which) -> {
                    startLogin();
                    permissionDialog.dismiss();
                })
                .setPositiveButton("立即设置", (dialog, which) -> {
                    com.jess.arms.utils.DeviceUtils.g(this);
                    permissionDialog.dismiss();
                }).create();
        permissionDialog.show();
    }

    /**
     * 加载进度条
     */
    @Override
    public void showLoading() {
        getLoadingDialog().setMessage("正在选择加速通道,请稍后...");
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    /**
     * 删除进度条
     */
    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    /**
     * 显示消息提示
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * 弹出提示对话框
     */
    @Override
    public void onLoginFinished() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("连接服务器失败！");
        dialog.setCancelable(false);
        // The dialog cannot be cancelled, so this button is the only way on. A positive userId
        // goes to the countdown; otherwise login is retried, which does nothing once ads have
        // loaded.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog1, which) -> {

            if (AppConfig.userId > 0) showCountdown();
            else startLogin();
            dialog1.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onNoticeLoaded(NoticeResponse response) {
        AppConfig.setNotice(response);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused blocks enterMain so the main screen is not started while the splash is in the
        // background; onResume clears it.
        paused = true;
    }

    boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // If the countdown ended while paused, enterMain refused then; with skipWait this retries
        // it, and it is still refused if the countdown has not finished.
        if (skipWait) {
            enterMain();
        }

    }

    boolean skipWait = false;
    boolean adsLoaded = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        permissionDialog = null;
    }

    List<AdsResponse> adList = null;
    AdsResponse currentAd;
    View.OnClickListener adClickListener = view -> {
        // With no ad yet or an empty link, the tap is ignored. targetType 1 is passed as openWeb's
        // boolean argument.
        if (currentAd != null && !currentAd.getLinkUrl().equals("")) {
            UIUtils.openWeb(currentAd.getLinkUrl(), currentAd.getId(), currentAd.getTargetType() == 1, 1);
        }
    };

    @Override
    public void onAdsLoaded(long time, List<AdsResponse> ads, boolean ready) {

        // adsLoaded stops further logins; ready decides whether the countdown's end, or a later
        // onResume, enters the main screen without a tap.
        adsLoaded = true;
        skipWait = ready;
        mPresenter.loadNotice();
        mPresenter.loadAds();
        // A null or empty list leaves the cached ad on screen and goes straight to the countdown.
        if (ads != null && !ads.isEmpty()) {
            int seq = d.c(this, AppConfig.KEY_AD_INDEX);
            // A changed ad list is cached and preloaded, and rotation restarts at the first ad
            if (adList == null || !adList.get(0).getThumbnailUrl().equals(ads.get(0).getThumbnailUrl())) {
                seq = 0;
                Gson gson = new Gson();
                d.a(this, AppConfig.KEY_ADS, gson.toJson(ads));
                for (int i = 1; i < ads.size(); i++) {
                    if (TextUtils.isEmpty(ads.get(i).getThumbnailUrl())) continue;
                    Glide.with(this).load(ads.get(i).getThumbnailUrl()).preload();
                }
            } else seq = (seq + 1) % ads.size();
            d.a(this, AppConfig.KEY_AD_INDEX, seq);
            currentAd = ads.get(seq);
            // Using the image already shown as placeholder avoids a flash back to the launch
            // picture while the new one loads.
            RequestOptions options = new RequestOptions().placeholder(ivSplashBg.getDrawable());
            Glide.with(this).load(currentAd.getThumbnailUrl()).apply(options).into(ivSplashBg);
            AppConfig.isFirstPartner = d.b(mContext, "is_first_partner");
        }
        showCountdown();

    }

    public void showCountdown() {
        startCountdown();
    }

    boolean countdownFinished = false;

    public void startCountdown() {
        featuresPager.setVisibility(View.GONE);
        tvStart.setVisibility(View.INVISIBLE);
        btnEnter.setVisibility(View.VISIBLE);
        btnEnter.setText("5s");
        if (countDownTimer == null) {
            // Runs 5100 ms with a tick every 1000 ms, the first tick coming at start. A tick with
            // 3100 ms left shows 3100 / 1000 = 3, i.e. "3s".
            countDownTimer = new CountDownTimer(5000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long value = millisUntilFinished / 1000;
                    // A remaining time under one second divides to 0 and is skipped, so the label
                    // never shows "0s" before onFinish sets the enter text.
                    if (value != 0) btnEnter.setText(value + "s");
                }

                @Override
                public void onFinish() {
                    btnEnter.setText("进入");
                    countdownFinished = true;
                    btnEnter.setEnabled(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Without skipWait the user has to tap the button; with it, entry still goes
                    // through enterMain's pause check.
                    if (skipWait) enterMain();
                }
            };
            countDownTimer.start();
        }
    }
}
