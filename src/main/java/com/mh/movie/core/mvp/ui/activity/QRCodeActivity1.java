/*
 * Shows the user's invitation code and a QR code for an encrypted share link, with throttled
 * buttons to copy the code, save an image to the album and share to social platforms. Save and
 * share both use qrBitmap, a snapshot of linearMain that captureBitmap takes on first use and that
 * is then reused. Saving needs storage permission first, and a successful save asks the presenter
 * to loadQRCode. Sharing sends a ShareRequest to the ShareManager singleton. Results come back
 * through the activity's own callback interfaces, and each callback reports success or failure to
 * ShareManager.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerQRCodeComponent;
import com.mh.movie.core.di.module.QRCodeModule;
import com.mh.movie.core.share.ShareCallback;
import com.mh.movie.core.share.ShareManager;
import com.mh.movie.core.mvp.contract.QRCodeContract;
import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.presenter.QRCodePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.BitmapUtil;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.QRCode;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.raizlabs.android.dbflow.StringUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class QRCodeActivity1 extends BaseActivity<QRCodePresenter> implements ShareCallback,QRCodeContract.QRCodeView, WbShareCallback ,IUiListener{

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.uv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_code_2)
    TextView tvCode2;
    @BindView(R.id.ll_jie_pin)
    LinearLayout llJiePin;
    @BindView(R.id.tv_jie_pin)
    TextView tvJiePin;
    @BindView(R.id.linear_main)
    LinearLayout linearMain;
    @BindView(R.id.tv_web_url)
    TextView tvWebUrl;
    /**
     * Share URL encoded into the QR image; it is empty when buildShareUrl finds no site URL.
     */
    public String qrContent;
    /**
     * Used by the copy button and also passed into each ShareRequest.
     */
    private ClipboardManager clipboardManager;

    /**
     * Created in initData, shown when storage permission is refused, and cancelled in onDestroy.
     */
    private RequestPermissionDialog permissionDialog;

    /**
     * Snapshot of linearMain in its capture layout. It is null until the first capture, then
     * reused by save and share, and recycled in onDestroy.
     */
    public Bitmap qrBitmap;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerQRCodeComponent.builder()
                .appComponent(appComponent)
                .qRCodeModule(new QRCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Binding must come before any view field below is touched.
        ButterKnife.bind(this);
        UIUtils.setColorForTopBar(this,getResources().getColor(R.color.transparent));
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        tvCode.setText(AppConfig.getUserInfo().getInvitationCode());
        tvCode2.setText(AppConfig.getUserInfo().getInvitationCode());
        qrContent = buildShareUrl();
        //生成二维码
        Bitmap icoon = QRCode.getBitmapFromResources(this, R.mipmap.icon);
        Bitmap bitmap = QRCode.createQRCodeWithLogo(qrContent,128,icoon);
        ivQrcode.setImageBitmap(bitmap);
        tvWebUrl.setText("扫描上面二维码,下载麻花影视\n官网："+RHelp.getHTML_URL(mContext));
        // Starts in the normal layout: buttons and the normal block are visible and the llJiePin
        // block and its text are hidden. captureBitmap swaps these for the duration of a snapshot.
        llBottom.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.VISIBLE);
        llJiePin.setVisibility(View.GONE);
        tvJiePin.setVisibility(View.GONE);

        permissionDialog = new RequestPermissionDialog(this,  1);

        bindActions();
    }

    private void bindActions() {
        // throttleFirst keeps only the first click in each one-second window, so rapid taps do not
        // copy, save or share twice; all three buttons use the same guard.
        RxView.clicks(tvCopy).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // Copies the invitation code read fresh from AppConfig, not the label text.
            ClipData clipData = ClipData.newPlainText("text", AppConfig.getUserInfo().getInvitationCode());
            clipboardManager.setPrimaryClip(clipData);
            T.showShort(this, "邀请码已复制");
        });

        RxView.clicks(tvSave).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // The analytics event is reported before the permission check, so it counts even when
            // saving is refused or fails.
            BaseAnalysisEvent event = new BaseAnalysisEvent();
            event.setType("invitation");
            event.setSecondaryType("saveQRCode");
            AnalysisManager.report(event);
            saveQRCodeToAlbum();
        });

        RxView.clicks(tvShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // With no snapshot yet, sharing waits for the delayed capture and runs from its
            // callback; both branches report the same startInvitation event first.
            if (qrBitmap == null) {
                captureBitmap(() -> {
                    BaseAnalysisEvent event = new BaseAnalysisEvent();
                    event.setType("invitation");
                    event.setSecondaryType("startInvitation");
                    AnalysisManager.report(event);
                    shareToPlatforms();
                });
            } else {
                BaseAnalysisEvent event = new BaseAnalysisEvent();
                event.setType("invitation");
                event.setSecondaryType("startInvitation");
                AnalysisManager.report(event);
                shareToPlatforms();
            }
        });
    }

    public String buildShareUrl() {
        // Encrypts the plain text "t=<invitation code>&a=<package id>" to hex, so code ABC with
        // package 5 encrypts "t=ABC&a=5". The result is appended after RHelp.SHARE_URL to the site
        // URL, or an empty string is returned when no site URL is set.
        String encrypt = AesUtil.encryptToHex("t=" + AppConfig.getUserInfo().getInvitationCode()+"&a="+RHelp.getPackageId(), AesUtil.getKey(true));
        String url = RHelp.getHTML_URL(mContext);
        if(StringUtils.isNullOrEmpty(url) ) {
            return "";
        }
        return url + RHelp.SHARE_URL + encrypt;
    }

    public void captureBitmap(BitmapReadyCallback callback) {
        // Switches to the capture layout; topbar goes INVISIBLE rather than GONE so it keeps its
        // space and the layout does not shift.
        llJiePin.setVisibility(View.VISIBLE);
        tvJiePin.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        llNormal.setVisibility(View.GONE);
        topbar.setVisibility(View.INVISIBLE);
        // The 100 ms delay gives the view time to redraw in the capture layout before the drawing
        // cache is read. The Handler belongs to the calling thread's looper, so the runnable runs
        // there.
        new Handler().postDelayed(() -> {
            //开启Cache
            linearMain.setDrawingCacheEnabled(true);
            //根据以上指定的参数建立一个Cache
            linearMain.buildDrawingCache();
            qrBitmap = Bitmap.createBitmap(linearMain.getDrawingCache());
            // Restores the normal layout before notifying, so the callback sees the screen as it
            // was; a null callback still leaves qrBitmap set.
            llBottom.setVisibility(View.VISIBLE);
            llNormal.setVisibility(View.VISIBLE);
            llJiePin.setVisibility(View.GONE);
            tvJiePin.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onBitmapReady();
            }
        }, 100);
    }

    public void saveQRCodeToAlbum() {

        // There are three outcomes: granted without a snapshot captures and then saves, granted
        // with a snapshot saves at once, and refused opens the explanation dialog. loadQRCode is
        // requested only when save2Album returns true.
        requestStoragePermission(isSuccess -> {
            if (isSuccess) {
                if (qrBitmap == null) {
                    captureBitmap(() -> {
                        boolean isSaved = BitmapUtil.save2Album(UIUtils.scanForActivity(mContext), qrBitmap);
                        if (isSaved) {
                            mPresenter.loadQRCode();
                        }
                    });
                } else {
                    boolean isSaved = BitmapUtil.save2Album(UIUtils.scanForActivity(mContext), qrBitmap);
                    if (isSaved) {
                        mPresenter.loadQRCode();
                    }
                }
            } else {
                showPermissionDialog();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the snapshot's pixels. The null checks cover a missing capture and
        // destruction before initData created the dialog.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        if (permissionDialog != null) {
            permissionDialog.cancel();
        }
    }


    @Override
    public void showLoading() {
        // Made non-cancelable before showing, so the user cannot dismiss it while a request is
        // running.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * 分享到社交平台
     */
    public void shareToPlatforms() {
        String content = "常有朋友问我哪里看的热播剧，这个App更新很快，不用会员就能免费看 " + buildShareUrl();

        // This activity is passed for all four arguments because it implements the share callback
        // interfaces itself.
        ShareManager.getInstance().init(this, this,
                this, this);
        // No video is involved, so the video flag and ids are set to false and 0 and the request
        // is typed as a web page.
        ShareManager.getInstance().setVideoShare(false);
        ShareRequest mShareRequest = new ShareRequest();
        mShareRequest.setVideoInfoId(0);
        mShareRequest.setVideoId(0);
        mShareRequest.setVideoType(0);
        mShareRequest.setmClipboardManager(clipboardManager);
        mShareRequest.setType("web");
        mShareRequest.setTitle("分享给你一个不用开会员就能看片的APP");
        mShareRequest.setDescription("常有朋友问我哪里看的热播剧,这个App更新很快,不用会员就能免费看");
        // The click handler calls this only after a capture, so qrBitmap is set here; the page URL
        // is rebuilt from current user info.
        mShareRequest.setBitmap(qrBitmap);
        mShareRequest.setContent(content);
        mShareRequest.setWebPageUrl(buildShareUrl());
        ShareManager.getInstance().share(mShareRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Tencent.onActivityResultData with this listener.
        // handleResultData also runs for the listed request code combined with one of the listed
        // result codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        //QQ分享回调
        if(requestCode == 10100){
            if(resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Each platform callback reports to ShareManager and then shows a short message: success calls
     * reportShareSuccess, cancellation reports "3" and failure reports "1".
     */
    @Override
    public void onWeChatShareSuccess() {
        //微信分享成功回调
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(this, "微信分享成功");
    }

    @Override
    public void onWeChatShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(this, "取消微信分享");
    }

    /**
     * Messages from the share flow are ignored.
     */
    @Override
    public void onMessage(String message) {}

    /**
     * 分享失败
     *
     * @param message
     */
    @Override
    public void onWeChatShareFailure(String message) {
        // Shows the failure text passed in rather than a fixed message.
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(this, message);
    }

    /**
     * onComplete, onError and onCancel come from IUiListener and follow the same reporting pattern
     * as the other callbacks.
     */
    @Override
    public void onComplete(Object o) {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(this, "QQ分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(this, "QQ分享失败");
    }

    @Override
    public void onCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(this, "取消QQ分享");
    }

    @Override
    public void onWbShareSuccess() {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(this, "微博分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(this, "微博取消分享");
    }

    @Override
    public void onWbShareFail() {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(this, "微博分享失败");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // shareHandler is null until a share sets it. When set, it gets the intent delivered back
        // to this activity, with the activity as the callback.
        if(ShareManager.getInstance().shareHandler != null){
            ShareManager.getInstance().shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onSaveReward(Integer reward) {
        // Updates only the cached user money in AppConfig; for example, 100 plus a reward of 20
        // becomes 120. A null reward throws when it is unboxed.
        AppConfig.getUserInfo().setMoney(AppConfig.getUserInfo().getMoney()+reward);
        android.widget.Toast customToast = CustomToast.makeText(mContext, String.format("保存官网成功，获得+%s麻花币奖励", reward.toString()));
        customToast.show();
    }

    public void requestStoragePermission(PermissionResultCallback callback) {
        // Turns PermissionUtils' two-method listener into the single boolean callback and drops
        // the list of refused permissions.
        PermissionUtils.externalStorage(mContext, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callback.onPermissionResult(true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> strings) {
                callback.onPermissionResult(false);
            }
        });
    }

    private void showPermissionDialog() {
        // The dialog text and listener are set again on every refusal. Confirm calls DeviceUtils.g
        // and then dismisses; cancel only dismisses.
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法保存二维码图片到相册");
        permissionDialog.setOkText("立即设置");
        permissionDialog.setCancelText("以后再说");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                DeviceUtils.g(mContext);
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * Called by captureBitmap once qrBitmap holds the new snapshot and the normal layout is back.
     */
    public interface BitmapReadyCallback {
        void onBitmapReady();
    }

    /**
     * Receives true when storage permission is granted and false otherwise.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(boolean isSuccess);
    }

}
