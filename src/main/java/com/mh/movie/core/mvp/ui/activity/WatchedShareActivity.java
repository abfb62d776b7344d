/*
 * Shows a card for a title the user has just watched and lets the user save it as an image or send
 * it through WeChat, Moments, QQ, Qzone or a web share. initData reads the extras filled by start
 * and fills the card with today's date, the title, the user's avatar and name, a QR code of the
 * invitation link and blurred cover backgrounds. It then picks a grid or a row for the share
 * buttons once the card has been measured. Each action checks storage permission, captures the
 * card once into captureBitmap, wraps it with text and a link in a ShareRequest and hands it to
 * the ShareManager singleton. Share results come back through this activity's callback methods,
 * which report success or failure to ShareManager and show a short message.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerWatchedShareComponent;
import com.mh.movie.core.di.module.WatchedShareModule;
import com.mh.movie.core.mvp.contract.WatchedShareContract;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.presenter.WatchedSharePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.ShareAdapter;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.BitmapUtil;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.QRCode;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.mh.movie.core.share.ShareCallback;
import com.mh.movie.core.share.ShareManager;
import com.raizlabs.android.dbflow.StringUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Date;
import java.util.List;

/**
 * The activity is both the view of the share contract and the listener for share results:
 * ShareCallback supplies the WeChat result methods, WbShareCallback the Weibo ones and IUiListener
 * the QQ ones. That is why prepareShareRequest passes this activity for every ShareManager.init
 * argument.
 */
public class WatchedShareActivity extends BaseActivity<WatchedSharePresenter> implements ShareCallback, WatchedShareContract.ShareView,
    WbShareCallback, IUiListener {

    @BindView(R.id.topbar) Topbar topbar;
    @BindView(R.id.iv_head_pic) ImageView ivHeadPic;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.iv_image) ImageView ivImage;
    @BindView(R.id.tv_movie_name) TextView tvMovieName;
    @BindView(R.id.tv_watched_time) TextView tvWatchedTime;
    @BindView(R.id.tv_watched_num) TextView tvWatchedNum;
    @BindView(R.id.iv_qrcode) ImageView ivQrcode;
    @BindView(R.id.iv_background) SimpleDraweeView ivBackground;
    @BindView(R.id.iv_background_2) SimpleDraweeView ivBackground2;
    @BindView(R.id.ll_capture_view) RelativeLayout llCaptureView;
    @BindView(R.id.ll_capture_area) LinearLayout llCaptureArea;
    @BindView(R.id.ll_layout_height) LinearLayout llLayoutHeight;
    @BindView(R.id.rv_share) RecyclerView rvShare;

    private RequestPermissionDialog permissionDialog;
    private ShareAdapter shareAdapter;
    /**
     * The card image is built lazily by captureLayout on the first save or share and reused
     * afterwards. It is recycled in onDestroy.
     */
    private Bitmap captureBitmap;
    /**
     * Built once by prepareShareRequest after the first capture. Later shares reuse it, so its
     * bitmap and text stay those of that first capture.
     */
    private ShareRequest shareRequest;
    /**
     * The link encoded in the QR code is the share_url extra followed by the user's invitation
     * code as t and the package id as a.
     */
    public String shareLink;

    private String coverUrl;

    private String shareUrl;
    private String videoTitle;
    private int watchedCount;
    private int videoInfoId;
    private int videoType;
    private int videoId;

    /**
     *
     * @param watchedCount 看的第几部
     * @param videoType 影片类型 1电影 2电视剧 3动漫 4综艺
     */
    public static void start(Context context, int watchedCount, int videoType, int videoInfoId, int videoId, String coverUrl, String videoTitle, String shareUrl) {
        // The extra keys here must match those read in initData. There, a missing int extra falls
        // back to 0 and a missing string extra to null.
        Intent intent = new Intent(context, WatchedShareActivity.class);
        intent.putExtra("watched_count", watchedCount);
        intent.putExtra("videoType", videoType);
        intent.putExtra("video_info_id", videoInfoId);
        intent.putExtra("video_id", videoId);
        intent.putExtra("cover_url", coverUrl);
        intent.putExtra("video_title", videoTitle);
        intent.putExtra("share_url", shareUrl);
        context.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a module holding this activity as the view, then injects this
        // activity's fields.
        DaggerWatchedShareComponent
            .builder()
            .appComponent(appComponent)
            .watchedShareModule(new WatchedShareModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_watched_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.white));

        // With the defaults of 0, a missing count shows as 0 and a missing type leaves the kind
        // word empty in updateWatchedText.
        watchedCount = getIntent().getIntExtra("watched_count", 0);
        videoType = getIntent().getIntExtra("videoType", 0);
        videoInfoId = getIntent().getIntExtra("video_info_id", 0);
        videoId = getIntent().getIntExtra("video_id", 0);
        coverUrl = getIntent().getStringExtra("cover_url");
        videoTitle = getIntent().getStringExtra("video_title");
        shareUrl = getIntent().getStringExtra("share_url");

        topbar.setLeftBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shows the current date as year-month-day, not a date taken from the intent.
        String formatStartTime = (String) DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis()));
        tvWatchedTime.setText(formatStartTime);
        tvMovieName.setText(videoTitle);

        // This link carries t and a as plain query parameters, unlike buildShareUrl, which
        // encrypts the same text.
        shareLink = shareUrl + "?t=" + AppConfig.getUserInfo().getInvitationCode() + "&a=" + RHelp.getPackageId();
        Bitmap bitmapQrCode = QRCode.createQRCode(shareLink, 48);
        ivQrcode.setImageBitmap(bitmapQrCode);

        loadUserInfo();

        updateWatchedText(watchedCount, videoType);

        // A single dialog is reused by showPermissionDialog, which sets its texts each time it is
        // shown.
        permissionDialog = new RequestPermissionDialog(WatchedShareActivity.this, 1);

        ViewBuildUtils.showUrlBlur(ivBackground2, coverUrl, 1, 2);

        ViewBuildUtils.showUrlBlur(ivBackground, coverUrl, 2, 10);

        Glide.with(WatchedShareActivity.this).load(coverUrl).into(ivImage);

        shareAdapter = new ShareAdapter();
        // The capture area's height is 0 until the first layout pass, so the button layout is
        // chosen inside this listener. The listener removes itself, so the choice is made only
        // once.
        llCaptureArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateShareLayout();
                llCaptureArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Each adapter action maps to a share type: 0 album, 1 WeChat, 2 Moments, 3 QQ, 4 Qzone, 5
        // web. onClick and shareByType depend on these numbers.
        shareAdapter.setActionListener(new ShareAdapter.ShareActionListener() {
            @Override
            public void saveToAlbum() {
                onClick(0);
            }

            @Override
            public void shareToWechat() {
                onClick(1);
            }

            @Override
            public void shareToMoments() {
                onClick(2);
            }

            @Override
            public void shareToQq() {
                onClick(3);
            }

            @Override
            public void shareToQzone() {
                onClick(4);
            }

            @Override
            public void shareToWeb() {
                onClick(5);
            }
        });
    }

    /**
     * Type 0 goes to saveToAlbum, which does its own permission check. Other types need storage
     * permission first. The card is then captured if not yet done and the request built if not yet
     * built, so the first share does both and later shares go straight to shareByType. A denial
     * opens the settings dialog instead.
     */
    public void onClick(int shareType) {
        if (shareType == 0) {
            saveToAlbum();
            return;
        }
        checkStoragePermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    if (shareRequest == null) {
                        if (captureBitmap == null) {
                            // The capture finishes later on the main thread, so building and
                            // sending the request must wait for its callback.
                            captureLayout(new CaptureCallback() {
                                @Override
                                public void onCaptured() {
                                    prepareShareRequest();
                                    shareByType(shareType);
                                }
                            });
                        } else {
                            prepareShareRequest();
                            shareByType(shareType);
                        }
                    } else {
                        shareByType(shareType);
                    }
                } else {
                    showPermissionDialog();
                }
            }
        });
    }

    /**
     * Sends the cached shareRequest through ShareManager, so the request must be built first. Any
     * type outside 1 to 5, including 0, does nothing.
     */
    public void shareByType(int shareType) {
        switch (shareType) {
            case 1:
                ShareManager.getInstance().shareToWechat(shareRequest);
                break;
            case 2:
                ShareManager.getInstance().shareToMoments(shareRequest);
                break;
            case 3:
                ShareManager.getInstance().shareToQq(shareRequest);
                break;
            case 4:
                ShareManager.getInstance().shareToQzone(shareRequest);
                break;
            case 5:
                ShareManager.getInstance().shareToWeb(shareRequest);
                break;
        }
    }

    /**
     * Picks a 3-column grid when the space below the capture area exceeds twice DeviceUtils.dpToPixel(mContext,
     * 76f), and a horizontal row otherwise. For example, with a 1920 screen, a 1300 area and DeviceUtils.dpToPixel
     * giving 192 for 64f and 228 for 76f, the remainder is 428, below 456, so the row is used.
     */
    private void updateShareLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int llLayoutHeight = llCaptureArea.getHeight();
        int imgLayoutHeight = (int) DeviceUtils.dpToPixel(mContext, 76f) * 2;
        // The cast comes after the subtraction, so only the final remainder is truncated to whole
        // pixels.
        int heightRemain = (int) (screenHeight - llLayoutHeight - DeviceUtils.dpToPixel(mContext, 64f));
        if (heightRemain > imgLayoutHeight) {
            shareAdapter.setHorizontal(false);
            GridLayoutManager layoutManager = new GridLayoutManager(this.mContext,3);
            rvShare.setLayoutManager(layoutManager);
        } else {
            shareAdapter.setHorizontal(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false);
            rvShare.setLayoutManager(layoutManager);
        }
        // The orientation flag is set before the adapter is attached, so items bind with the
        // chosen style.
        rvShare.setAdapter(shareAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the card bitmap. shareRequest points to the same bitmap, so it must not be sent
        // after this.
        if (captureBitmap != null) {
            captureBitmap.recycle();
        }
    }

    public void loadUserInfo() {
        String avatar = AppConfig.getUserInfo().getAvatarUrl();
        RequestOptions options = RequestOptions.circleCropTransform();
        // A null or empty avatar falls back to the bundled header image. Both images are cropped
        // to a circle.
        if(avatar != null && !avatar.equals("")) {
            Glide.with(WatchedShareActivity.this).load(avatar).apply(options).into(ivHeadPic);
        } else {
            Glide.with(WatchedShareActivity.this).load(R.mipmap.header_img).apply(options).into(ivHeadPic);
        }
        tvUserName.setText(AppConfig.getUserInfo().getNickName());
    }

    /**
     * Maps types 1 to 4 to a kind word and builds the line. For example, count 5 with type 2 gives
     * 我看的第 5 部电视剧, while any other type leaves the kind empty and gives 我看的第 5 部.
     */
    public void updateWatchedText(int watchedCount, int videoType) {
        String tmpTitle = "";
        if (videoType == 1) {
            tmpTitle = "电影";
        } else if (videoType == 2) {
            tmpTitle = "电视剧";
        } else if (videoType == 3) {
            tmpTitle = "动漫";
        } else if (videoType == 4) {
            tmpTitle = "综艺";
        }
        String watchedText = "我看的第 " + watchedCount + " 部" + tmpTitle;
        tvWatchedNum.setText(watchedText);
    }

    /**
     * Passes this activity for all four ShareManager.init parameters, then builds a new request
     * holding the ids, the titles and captureBitmap. It must therefore run after a capture. The
     * content ends with buildShareUrl, which can be empty.
     */
    public void prepareShareRequest() {
        String title = "《" + videoTitle + "》这片子挺不错的";

        String content = "《" + videoTitle + "》这片子挺不错的，我刚看完,感觉很好看,也发给你看下 " + buildShareUrl();

        ShareManager.getInstance().init(this, this, this, this);

        shareRequest = new ShareRequest();
        shareRequest.setVideoId(videoId);
        shareRequest.setVideoInfoId(videoInfoId);
        shareRequest.setVideoType(videoType);
        shareRequest.setType("imageUrl");
        shareRequest.setTitle(title);
        shareRequest.setDescription("我刚看完,感觉很好看,也发给你看下");
        shareRequest.setBitmap(captureBitmap);
        shareRequest.setContent(content);
    }

    /**
     * Encrypts the same t and a text as shareLink to hex with AesUtil, then appends it to the HTML
     * base URL and RHelp.SHARE_URL. When the base URL is null or empty it returns an empty string,
     * and the share content then has no link.
     */
    public String buildShareUrl() {
        String content = "t=" + AppConfig.getUserInfo().getInvitationCode() + "&a=" + RHelp.getPackageId();
        String pwd = AesUtil.encryptToHex(content, AesUtil.getKey(true));

        String htmlUrl = RHelp.getHTML_URL(mContext);
        if (StringUtils.isNullOrEmpty(htmlUrl)) return "";
        return htmlUrl + RHelp.SHARE_URL + pwd;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before it is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Checks storage permission, captures the card if needed and saves captureBitmap to the album,
     * using the activity found from mContext. A denial opens the settings dialog.
     */
    public void saveToAlbum() {
        checkStoragePermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    String fileName = videoInfoId + "_" + System.currentTimeMillis() + ".png";
                    if (captureBitmap == null) {
                        captureLayout(new CaptureCallback() {
                            @Override
                            public void onCaptured() {
                                BitmapUtil.save2Album(UIUtils.scanForActivity(mContext), captureBitmap);
                            }
                        });
                    } else {
                        BitmapUtil.save2Album(UIUtils.scanForActivity(mContext), captureBitmap);
                    }
                } else {
                    showPermissionDialog();
                }
            }
        });
    }

    /**
     * Reduces a permission request to a single granted flag.
     */
    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    /**
     * Called once captureBitmap has been set.
     */
    public interface CaptureCallback {
        void onCaptured();
    }

    /**
     * The share buttons are hidden so they are not drawn into the image. The 100 ms delay gives
     * the view a chance to redraw without them before the drawing cache is read.
     */
    public void captureLayout(CaptureCallback captureCallback) {
        rvShare.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> {
            View screenLayout = llCaptureView;
            // 以下两句是保存成图片
            screenLayout.setDrawingCacheEnabled(true);
            screenLayout.buildDrawingCache();
            // The height is the capture area plus DeviceUtils.dpToPixel(mContext, 80f), not the full view height.
            // The result replaces captureBitmap.
            captureBitmap = Bitmap.createBitmap(screenLayout.getDrawingCache(), 0, 0,
                    screenLayout.getWidth(), llCaptureArea.getHeight() + (int) DeviceUtils.dpToPixel(mContext, 80f));
            // The buttons are restored before the callback runs, so they are visible again while
            // the save or share proceeds.
            rvShare.setVisibility(View.VISIBLE);
            if (captureCallback != null) {
                captureCallback.onCaptured();
            }
        }, 100);
    }

    /**
     * Turns PermissionUtils' success and failure into true or false for the caller. The list of
     * denied permissions is dropped.
     */
    public void checkStoragePermission(PermissionCallback callback) {
        PermissionUtils.externalStorage(mContext, new PermissionUtils.RequestPermission() {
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
     * Resets the title, message, button texts and listener on the dialog from initData before each
     * show. Confirm calls DeviceUtils.g and then closes the dialog.
     */
    private void showPermissionDialog() {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法保存图片到相册");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the Tencent SDK with this activity as the listener. Request
        // code 10100 with one of the three listed result codes is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            // 分享回调
            Tencent.handleResultData(data, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to ShareManager's share handler when one exists, with this
        // activity receiving the Weibo result.
        if (ShareManager.getInstance().shareHandler != null) {
            ShareManager.getInstance().shareHandler.doResultIntent(intent, this);// 微博跳转激活应用调用
        }
    }

    /**
     * All result callbacks follow one rule: success calls reportShareSuccess, cancel reports
     * failure code 3, and error reports code 1, after which a short message is shown.
     */
    @Override
    public void onWeChatShareSuccess() {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(WatchedShareActivity.this, "微信分享成功");// 微信成功调用
    }

    @Override
    public void onWeChatShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(WatchedShareActivity.this, "取消微信分享");// 用户取消调用
    }

    /**
     * Shows the error text supplied by the caller instead of a fixed message.
     */
    @Override
    public void onWeChatShareFailure(String errStr) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(WatchedShareActivity.this, errStr);// 微信失败调用
    }

    @Override
    public void onComplete(Object response) {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(WatchedShareActivity.this, "QQ分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(WatchedShareActivity.this, "QQ分享失败");
    }

    @Override
    public void onCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(WatchedShareActivity.this, "取消QQ分享");
    }

    @Override
    public void onWbShareSuccess() {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort(WatchedShareActivity.this, "微博分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(WatchedShareActivity.this, "取消微博分享");
    }

    @Override
    public void onWbShareFail() {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort(WatchedShareActivity.this, "微博分享失败");
    }
}
