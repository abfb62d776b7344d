/*
 * Shows the user's invitation code and a QR code for a share link, and lets the user copy the
 * code, save an image of the invitation card to the album, or share it. initData fills the views,
 * builds the share URL and QR bitmap, creates the share helper and permission dialog, and only
 * then wires the click streams. Saving and sharing both go through captureScreenshot, which
 * switches the layout into a capture state, snapshots linearMain after a short delay and keeps the
 * bitmap in screenshot for later clicks. Share outcomes from the WeChat, QQ and Weibo callbacks
 * are all reported through the ShareManager singleton.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mh.movie.core.R;
import com.jakewharton.rxbinding.view.RxView;
import com.mh.movie.core.di.component.DaggerQRCodeComponent;
import com.mh.movie.core.di.module.QRCodeModule;
import com.mh.movie.core.share.ShareCallback;
import com.mh.movie.core.share.ShareHelper;
import com.mh.movie.core.share.ShareManager;
import com.mh.movie.core.mvp.contract.QRCodeContract;
import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.presenter.QRCodePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.BitmapUtil;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.Md5Util;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.QRCode;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.raizlabs.android.dbflow.StringUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the three SDK callback interfaces itself, so the fragment is the single receiver of
 * every share result and passes this wherever a listener is needed.
 */
public class QRCodeFragment extends BaseMvpFragment<QRCodePresenter> implements ShareCallback, QRCodeContract.QRCodeView, WbShareCallback, IUiListener {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_code2)
    TextView tvCode2;
    @BindView(R.id.tv_web_url)
    TextView tvWebUrl;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_jiepin)
    TextView tvJiePin;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_jiepin)
    LinearLayout llJiePin;
    @BindView(R.id.linearMain)
    LinearLayout linearMain;
    private ClipboardManager clipboardManager;
    private RequestPermissionDialog permissionDialog;
    /**
     * Null until the first capture, then reused by every later save and share without being
     * retaken. It is recycled in onDestroy.
     */
    public Bitmap screenshot;
    /**
     * Set once in initData. It is both the QR content and the input to the MD5 name built on save.
     */
    public String shareUrl;
    public ShareHelper shareHelper;

    /**
     * Builds the Dagger component from the app component with a module that receives this
     * fragment, then injects this fragment's dependencies.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerQRCodeComponent.builder()
                .appComponent(appComponent)
                .qRCodeModule(new QRCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so container supplies only layout parameters and the returned
        // view is not yet added to it.
        return inflater.inflate(com.mh.movie.core.R.layout.fragment_qrcode, container, false);
    }

    /**
     * Order matters: clipboardManager, shareHelper and permissionDialog are all set before
     * bindClickListeners, because the click handlers use them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 初始化标题栏
        UIUtils.initTopbar(getContext(), topbar, true);
        topbar.hideLeftIcon();
        // 初始化剪切板
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 设置邀请码
        tvCode.setText(AppConfig.getUserInfo().getInvitationCode());
        tvCode2.setText(AppConfig.getUserInfo().getInvitationCode());
        // 设置分享链接
        shareUrl = buildShareUrl();
        // 创建二维码
        Bitmap bitmap = QRCode.createQRCodeWithLogo(shareUrl, 128, QRCode.getBitmapFromResources(getContext(), com.mh.movie.core.R.mipmap.icon));
        ivQrcode.setImageBitmap(bitmap);
        // 设置官网url
        tvWebUrl.setText("扫描上面二维码,下载麻花影视\n官网：" + RHelp.getHTML_URL(getContext()));
        // This is the normal display state: the bottom and normal blocks are shown and the
        // capture-only jiepin views are hidden. captureScreenshot restores exactly this state
        // after it snapshots.
        llBottom.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.VISIBLE);
        llJiePin.setVisibility(View.GONE);
        tvJiePin.setVisibility(View.GONE);
        shareHelper = new ShareHelper(getContext());
        shareHelper.setListener(this);
        permissionDialog = new RequestPermissionDialog(getContext(), 1);
        bindClickListeners();
    }

    /**
     * Each stream uses throttleFirst of one second, so only the first tap in a window passes. For
     * example, taps at 0 ms, 400 ms and 1200 ms handle the ones at 0 and 1200.
     */
    private void bindClickListeners() {
        // 复制邀请码
        RxView.clicks(tvCopy).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    ClipData clipData = ClipData.newPlainText("text", AppConfig.getUserInfo().getInvitationCode());
                    clipboardManager.setPrimaryClip(clipData);
                    T.showShort(getContext(), "邀请码已复制");
                });

        RxView.clicks(tvSave).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The analytics event is reported before any permission request, so it is
                    // logged even when storage permission is then denied.
                    BaseAnalysisEvent analysisEvent = new BaseAnalysisEvent();
                    analysisEvent.setType("invitation");
                    analysisEvent.setSecondaryType("saveQRCode");
                    AnalysisManager.report(analysisEvent);
                    saveQRCode();
                });
        // 开始邀请
        RxView.clicks(tvShare).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // shareWeb attaches screenshot to the request, so the first share captures one
                    // and shares only from the callback. Later shares reuse the stored bitmap.
                    // Both paths report the same startInvitation event.
                    if (screenshot == null) {
                        captureScreenshot(new ScreenshotCallback() {
                            @Override
                            public void onScreenshotReady() {
                                BaseAnalysisEvent analysisEvent = new BaseAnalysisEvent();
                                analysisEvent.setType("invitation");
                                analysisEvent.setSecondaryType("startInvitation");
                                AnalysisManager.report(analysisEvent);
                                shareWeb();
                            }
                        });
                    } else {
                        BaseAnalysisEvent analysisEvent = new BaseAnalysisEvent();
                        analysisEvent.setType("invitation");
                        analysisEvent.setSecondaryType("startInvitation");
                        AnalysisManager.report(analysisEvent);
                        shareWeb();
                    }
                });
    }

    /**
     * 生成分享地址
     */
    public String buildShareUrl() {
        // Encrypts "t=<invitation code>&a=<package id>" to hex with the key from getKey(true),
        // then appends it to the HTML URL plus SHARE_URL. When the HTML URL is null or empty the
        // result is "", though the encryption still runs. shareWeb calls this again, so the URL is
        // rebuilt each time.
        String shareUrl = AesUtil.encryptToHex("t=" + AppConfig.getUserInfo().getInvitationCode() + "&a=" + RHelp.getPackageId(), AesUtil.getKey(true));
        String htmlUrl = RHelp.getHTML_URL(getContext());
        if (StringUtils.isNullOrEmpty(htmlUrl)) {
            return "";
        } else {
            return htmlUrl + RHelp.SHARE_URL + shareUrl;
        }
    }

    /**
     * Called once the screenshot field holds the new bitmap, from the Handler posted in
     * captureScreenshot.
     */
    public interface ScreenshotCallback {
        void onScreenshotReady();
    }

    /**
     * 截获当前屏幕
     */
    public void captureScreenshot(ScreenshotCallback callback) {
        // Switches to the capture state: the jiepin views appear and the bottom and normal blocks
        // are removed. The topbar is made INVISIBLE rather than GONE, so it keeps its space while
        // not being drawn.
        llJiePin.setVisibility(View.VISIBLE);
        tvJiePin.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        llNormal.setVisibility(View.GONE);
        topbar.setVisibility(View.INVISIBLE);
        // The no-argument Handler posts to the calling thread's looper. The 100 ms delay gives the
        // visibility changes a chance to be laid out and drawn before the drawing cache is built
        // from linearMain.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            View view = linearMain;
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            screenshot = Bitmap.createBitmap(view
                    .getDrawingCache());
            // Restores the same normal state that initData sets, before the callback runs, so the
            // callback sees the usual layout.
            llBottom.setVisibility(View.VISIBLE);
            llNormal.setVisibility(View.VISIBLE);
            llJiePin.setVisibility(View.GONE);
            tvJiePin.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            // 执行回调
            if (callback != null) {
                callback.onScreenshotReady();
            }
        }, 100);
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    /**
     * Asks for storage permission first. When it is granted, the card is captured if needed and
     * saved, and mPresenter.loadQRCode is called only when save2Album returns true. When it is
     * denied, the settings dialog is shown instead.
     */
    public void saveQRCode() {
        requestStoragePermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    String md5 = Md5Util.getMd5(shareUrl);
                    String newFileName = md5 + ".png";
                    if (screenshot == null) {
                        captureScreenshot(new ScreenshotCallback() {
                            @Override
                            public void onScreenshotReady() {
                                if (BitmapUtil.save2Album(UIUtils.scanForActivity(getContext()), screenshot)) {
                                    mPresenter.loadQRCode();
                                }
                            }
                        });
                    } else {
                        if (BitmapUtil.save2Album(UIUtils.scanForActivity(getContext()), screenshot)) {
                            mPresenter.loadQRCode();
                        }
                    }
                } else {
                    showPermissionSettingsDialog();
                }
            }
        });
    }

    /**
     * Left empty: per-channel share outcomes arrive through the WeChat, QQ and Weibo callbacks
     * below.
     */
    @Override
    public void onShareFailure(String channel) {
    }


    /**
     * 申请权限
     */
    public void requestStoragePermission(PermissionCallback callback) {
        // Turns PermissionUtils' separate success and failure callbacks into one boolean result.
        // callback is used without a null check, so it must be non-null.
        PermissionUtils.externalStorage(getContext(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callback.onPermissionResult(true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                callback.onPermissionResult(false);
            }
        });
    }

    /**
     * 显示权限设置对话框
     */
    private void showPermissionSettingsDialog() {
        // The single dialog is reconfigured on every show, and its listener is replaced each time.
        // Confirm calls DeviceUtils.g with the context and then dismisses, while cancel only
        // dismisses.
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法保存二维码图片到相册");
        permissionDialog.setOkText("立即设置");
        permissionDialog.setCancelText("以后再说");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                com.jess.arms.utils.DeviceUtils.g(getContext());
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onSaveReward(Integer rewardCurrency) {
        // Adds the reward to the cached user's money; for example, money 10 with reward 5 becomes
        // 15 and the toast shows +5. rewardCurrency is unboxed here, so a null reward throws.
        AppConfig.getUserInfo().setMoney(AppConfig.getUserInfo().getMoney() + rewardCurrency);
        // toast奖励信息
        CustomToast.makeText(getContext(), String.format("保存官网成功，获得+%s麻花币奖励", rewardCurrency.toString())).show();
    }

    @Override
    public void showLoading() {
        // Not cancelable, so the user cannot close the loading dialog while the presenter's work
        // is running; it stays open until hideLoading.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle frees the bitmap's pixel memory once the fragment is destroyed; the dialog is
        // cancelled only if initData created it.
        if (screenshot != null) {
            screenshot.recycle();
        }
        if (permissionDialog != null) {
            permissionDialog.cancel();
        }
    }


    /**
     * Re-initialises the ShareManager singleton on every share with the current context and
     * activity, passing this fragment for both callback roles. The request is marked as a web
     * share, with the video ids and type set to 0. It carries the stored screenshot as its bitmap
     * and the freshly built share URL, both appended to the content text and set as the page URL.
     */
    public void shareWeb() {
        String content = "常有朋友问我哪里看的热播剧，这个App更新很快，不用会员就能免费看 " + buildShareUrl();
        ShareManager.getInstance().init(getContext(), getActivity(), this, this);
        ShareManager.getInstance().setVideoShare(false);
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setVideoInfoId(0);
        shareRequest.setVideoId(0);
        shareRequest.setVideoType(0);
        shareRequest.setmClipboardManager(clipboardManager);
        shareRequest.setType("web");
        shareRequest.setTitle("分享给你一个不用开会员就能看片的APP");
        shareRequest.setDescription("常有朋友问我哪里看的热播剧,这个App更新很快,不用会员就能免费看");
        shareRequest.setContent(content);
        shareRequest.setBitmap(screenshot);
        shareRequest.setWebPageUrl(buildShareUrl());
        ShareManager.getInstance().share(shareRequest);

    }


    @Override
    public void onWeChatShareSuccess() {
        // Across WeChat, QQ and Weibo the same codes are used: success calls reportShareSuccess, a
        // user cancel reports failure "3", and an error reports failure "1".
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(getContext(), "微信分享成功");
    }

    @Override
    public void onWeChatShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(getContext(), "取消微信分享");
    }


    @Override
    public void onWeChatShareFailure(String message) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(getContext(), message);
    }

    @Override//QQ调用
    public void onComplete(Object o) {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(getContext(), "QQ分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(getContext(), "QQ分享失败");
    }

    @Override
    public void onCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(getContext(), "取消QQ分享");
    }

    @Override
    public void onWbShareSuccess() {
        // This is the Weibo path through WbShareCallback, which uses the same success and failure
        // codes as the WeChat and QQ callbacks.
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(getContext(), "微博分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(getContext(), "微博取消分享");
    }

    @Override
    public void onWbShareFail() {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(getContext(), "微博分享失败");
    }


    /**
     * Passes every activity result to the Tencent SDK with this fragment as listener, so QQ
     * outcomes reach onComplete, onError or onCancel. For request code 10100 with result code
     * 10103, 10104 or 11103, the data is also passed to handleResultData.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode,
                resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

}
