/*
 * Drives sharing through one process-wide instance. A screen calls init with its activity and
 * callbacks and may set a bitmap, an image path or flags; share() then opens a SharePanel. The
 * chosen item calls one channel method, which stores the request and the channel in fields and
 * then starts WeChat's send screen, calls the Tencent SDK, hands the message to the Weibo handler
 * or copies the link. reportShareSuccess and reportShareFailure read those stored fields, so they
 * describe the most recent channel call. A later init or share replaces whatever an earlier screen
 * set.
 */
package com.mh.movie.core.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.mvp.model.db.ShareEvent;
import com.mh.movie.core.mvp.model.db.ShareFailEvent;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.T;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a ShareRequest to WeChat (system share to the WeChat app when installed), QQ / QQ zone
 * (Tencent SDK), Weibo (its SDK; the outcome comes back through shareHandler.doResultIntent) or
 * copies the link, and reports each outcome to the screen's callbacks and to the analytics.
 */
public class ShareManager {
    /**
     * Created eagerly; every screen uses this one instance and the state below.
     */
    private static final ShareManager INSTANCE = new ShareManager();
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_APP_ID = "local-qq-appid";

    /** Weibo handler of the current screen; its activity passes Weibo results through it. */
    public WbShareHandler shareHandler;

    /**
     * Set by init(Context); copy-link falls back to it when no screen context is bound.
     */
    private Context appContext;
    private Tencent tencent;
    private Context context;
    private Activity activity;
    /**
     * Receives WeChat and copy-link outcomes; each init and initWxShare replaces it.
     */
    private ShareCallback callback;
    private IUiListener qqListener;
    /**
     * Set by the isImg form of init; lets imagePath(request) return the set path as it is.
     */
    private boolean imageShare;
    /**
     * While false, the report methods send nothing; each init sets it back to true.
     */
    private boolean videoShare = true;
    private boolean directShare;
    private Bitmap bitmap;
    private String imagePath;
    private ShareRequest request;
    /**
     * Analytics position of the latest channel call; the Weibo call sets it to 0.
     */
    private int channel;
    /**
     * Last panel opened by share(); kept so hideSharePanel can close it before a new one opens.
     */
    private SharePanel panel;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Context application) {
        appContext = application.getApplicationContext();
        // Made once with the application context and reused for QQ and QQ zone shares.
        tencent = Tencent.createInstance(QQ_APP_ID, appContext);
    }

    /** Binds the next shares to a screen: its activity, WeChat callback and QQ listener. */
    public void init(Context context, Activity activity, ShareCallback callback, IUiListener qqListener) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.qqListener = qqListener;
        // Per-share settings are reset so a previous screen's picture, bitmap or flags do not
        // carry into this one.
        imageShare = false;
        videoShare = true;
        directShare = false;
        bitmap = null;
        imagePath = null;
        // A new Weibo handler is bound to this activity and registered before any shareMessage
        // call.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        // Makes the Tencent instance on first use, from this context's application context, when
        // the application-level init did not run.
        if (tencent == null) init(context);
    }

    /** As above, for sharing a picture (isImg) or an animation. */
    public void init(Context context, Activity activity, boolean isImg, ShareCallback callback, IUiListener qqListener) {
        init(context, activity, callback, qqListener);
        // Set after the four-argument init, which resets it to false.
        imageShare = isImg;
    }

    public void initWxShare(ShareCallback listener) {
        // Replaces only the callback; the activity, QQ listener and per-share settings stay as the
        // last init left them.
        callback = listener;
    }

    public void setVideoShare(boolean videoShare) {
        this.videoShare = videoShare;
    }

    /** Full-screen player: the panel opens at the side. */
    public void setDirectShare(boolean directShare) {
        this.directShare = directShare;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** Opens the panel of channels for this request. */
    public void share(ShareRequest request) {
        // Stored for the panel, whose items read this field when tapped.
        this.request = request;
        hideSharePanel();
        // The activity is preferred over the bound context; with neither bound, no panel opens.
        Context c = activity != null ? activity : context;
        if (c == null) return;
        // directShare puts the items in a column at the screen's end edge instead of a row at the
        // bottom.
        panel = new SharePanel(c, directShare);
        panel.show();
    }

    public SharePanel getShareDialog() {
        return panel;
    }

    public void hideSharePanel() {
        if (panel != null && panel.isShowing()) panel.dismiss();
    }

    public void shareToWechat(ShareRequest request) {
        shareToWeChatApp(request, ShareEvent.SHARE_WECHAT);
    }

    public void shareToMoments(ShareRequest request) {
        shareToWeChatApp(request, ShareEvent.SHARE_MOMENTS);
    }

    public void shareToQq(ShareRequest request) {
        shareToTencent(request, ShareEvent.SHARE_QQ, false);
    }

    public void shareToQzone(ShareRequest request) {
        shareToTencent(request, ShareEvent.SHARE_QZONE, true);
    }

    /** Copies the link to the clipboard. */
    public void shareToWeb(ShareRequest request) {
        // The request and channel are stored first, so the analytics below describe this copy.
        this.request = request;
        channel = ShareEvent.SHARE_WEB;
        String url = request == null ? null : request.getWebPageUrl();
        Context c = context != null ? context : appContext;
        // With no link or no context the copy fails: the callback gets "web" and a failure with
        // SHARE_ERROR is reported.
        if (TextUtils.isEmpty(url) || c == null) {
            if (callback != null) callback.onShareFailure("web");
            reportShareFailure(ShareEvent.SHARE_ERROR);
            return;
        }
        // A clipboard carried on the request is used before the system one.
        ClipboardManager cm = request.getmClipboardManager() != null ? request.getmClipboardManager()
                : (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", url));
        // The same text is shown as a toast here and passed to onMessage.
        T.showShort(c, "链接已复制");
        if (callback != null) callback.onMessage("链接已复制");
        // A copy counts as a successful share at once.
        reportShareSuccess();
    }

    /** Weibo: the SDK keeps the outcome until the activity passes its result intent to shareHandler. */
    private void shareToWeibo(ShareRequest request) {
        this.request = request;
        // The outcome arrives later through shareHandler, so nothing is reported to the callback
        // or the analytics here.
        channel = 0;
        if (shareHandler == null) return;
        // The message carries the title and description text, the request's bitmap or the set one,
        // and the page link.
        shareHandler.shareMessage(text(request), image(request), request == null ? null : request.getWebPageUrl());
    }

    public void reportShareSuccess() {
        // Nothing is sent before any channel call has stored a request, or while videoShare is
        // false.
        if (request == null || !videoShare) return;
        ShareEvent event = new ShareEvent();
        fill(event);
        AnalysisManager.report(event);
    }

    /** code: ShareEvent.SHARE_ERROR ("1") or SHARE_CANCEL ("3"). */
    public void reportShareFailure(String code) {
        if (request == null || !videoShare) return;
        ShareFailEvent event = new ShareFailEvent();
        fill(event);
        event.setCause(code);
        AnalysisManager.report(event);
    }

    private void fill(ShareEvent event) {
        // The channel and request are the ones stored by the latest channel call.
        event.setPosition(channel);
        event.setVideoId(request.getVideoId());
        event.setVideoInfoId(request.getVideoInfoId());
        // The video type is turned into text with String.valueOf, e.g. 2 becomes "2".
        event.setVideoType(String.valueOf(request.getVideoType()));
    }

    private void shareToWeChatApp(ShareRequest request, int channel) {
        this.request = request;
        this.channel = channel;
        // The activity is preferred; from any other context the intent needs
        // FLAG_ACTIVITY_NEW_TASK, which is added below.
        Context c = activity != null ? activity : context;
        // A missing context or WeChat app is reported to the callback only, with no analytics
        // event.
        if (c == null || !installed(c, WECHAT_PACKAGE)) {
            if (callback != null) callback.onWeChatShareFailure("未安装微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When a picture file can be found it is sent as an image stream; otherwise text is sent.
        String path = imagePath(request);
        if (path != null) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        } else {
            // The request's own content wins. Otherwise title, description and link are joined by
            // spaces: title "A", description "B" and link L give "A B L".
            String content = request == null ? null : request.getContent();
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, !TextUtils.isEmpty(content) ? content
                    : text(request) + " " + (request == null ? "" : nonNull(request.getWebPageUrl())));
        }
        try {
            // Success is reported as soon as WeChat's send screen opens; whether the user finished
            // the share is not known here.
            c.startActivity(intent);
            if (callback != null) callback.onWeChatShareSuccess();
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onWeChatShareFailure("微信分享失败");
        }
    }

    private void shareToTencent(ShareRequest request, int channel, boolean zone) {
        this.request = request;
        this.channel = channel;
        // QQ needs both the SDK instance and an activity; without them the callback gets "qq" or
        // "qzone".
        if (tencent == null || activity == null) {
            if (callback != null) callback.onShareFailure(zone ? "qzone" : "qq");
            return;
        }
        Bundle params = new Bundle();
        // putIfSet leaves empty and null fields out of the bundle.
        if (request != null) {
            putIfSet(params, "title", request.getTitle());
            putIfSet(params, "summary", request.getDescription());
            putIfSet(params, "targetUrl", request.getWebPageUrl());
            putIfSet(params, "imageUrl", request.getImageUrl());
            putIfSet(params, "imageLocalUrl", imagePath(request));
        }
        // The zone flag is added only when at least one field was set.
        if (!params.isEmpty() && zone) params.putInt("cflag", 1);
        // The outcome comes back through the screen's qqListener, not through callback.
        tencent.shareToQQ(activity, params, qqListener);
    }

    private String text(ShareRequest request) {
        if (request == null) return "";
        // Title "A" and description "B" give "A B"; a null title with description "B" gives " B".
        return nonNull(request.getTitle()) + (TextUtils.isEmpty(request.getDescription()) ? "" : " " + request.getDescription());
    }

    private Bitmap image(ShareRequest request) {
        // The request's bitmap wins over the one set with setBitmap.
        return request != null && request.getBitmap() != null ? request.getBitmap() : bitmap;
    }

    /** The picture as a file: the request's path, the set path, else the bitmap (as Weibo gets it) written out. */
    private String imagePath(ShareRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getImagePath())) return request.getImagePath();
        // With no path set, the bitmap is written out on every call; the file name is fixed, so
        // each write replaces the last.
        if (TextUtils.isEmpty(imagePath) && image(request) != null) return saved(image(request));
        // Reached with no path on the request and no bitmap: the set path, or null unless
        // imageShare is on.
        return imageShare || !TextUtils.isEmpty(imagePath) ? imagePath : null;
    }

    /** Writes the bitmap as a PNG to the app's external cache, where the share apps can read it; null if it can't. */
    private String saved(Bitmap image) {
        // Fixed name share.png in the external cache directory of the activity, or else of the
        // bound context.
        File file = new File((activity != null ? activity : context).getExternalCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A failed compress gives null, so WeChat falls back to text and QQ leaves out
            // imageLocalUrl.
            return image.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void putIfSet(Bundle b, String key, String value) {
        // Skips null and "" so no blank keys go into the bundle.
        if (!TextUtils.isEmpty(value)) b.putString(key, value);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static boolean installed(Context c, String pkg) {
        try {
            // Flags 0: only whether the package exists matters, and a missing one throws
            // NameNotFoundException.
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The panel of channels: WeChat, moments, QQ, QQ zone, Weibo, copy link. */
    public class SharePanel extends Dialog {
        public SharePanel(Context context, boolean side) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            // side stacks the items in a column for the edge panel; otherwise they form a row.
            root.setOrientation(side ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            String[] names = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接"};
            for (int i = 0; i < names.length; i++) {
                TextView item = new TextView(context);
                item.setText(names[i]);
                item.setPadding(24, 24, 24, 24);
                // The index is captured per item; choose maps it to a channel in the same order as
                // names.
                final int which = i;
                item.setOnClickListener(v -> {
                    // The panel is dismissed before the channel runs, so it is gone by the time
                    // another screen starts.
                    dismiss();
                    choose(which);
                });
                root.addView(item);
            }
            setContentView(root);
            if (getWindow() != null) getWindow().setGravity(side ? Gravity.END : Gravity.BOTTOM);
        }

        public void setOnDismissListener(ShareManager.OnDismissListener listener) {
            // Wraps the Dialog's own dismiss listener and drops its DialogInterface argument.
            setOnDismissListener(d -> listener.onDismiss());
        }

        private void choose(int which) {
            // Every choice reads the manager's current request field, which share() set.
            switch (which) {
                case 0:
                    shareToWechat(request);
                    break;
                case 1:
                    shareToMoments(request);
                    break;
                case 2:
                    shareToQq(request);
                    break;
                case 3:
                    shareToQzone(request);
                    break;
                case 4:
                    shareToWeibo(request);
                    break;
                // Index 5 and any other value copy the link.
                default:
                    shareToWeb(request);
            }
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
