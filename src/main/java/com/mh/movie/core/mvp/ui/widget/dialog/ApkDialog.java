/*
 * Presents an app-update prompt built from a ChannelResponse and drives the APK download it
 * offers. The constructor points a DownloadReceiver back at this dialog and deletes a cached file
 * already sitting at the download's target path. onCreateView fills in the version, description
 * and website views, and setUiBeforShow attaches the button handlers. Tapping update first
 * requests write-storage permission; startUpdate then launches the download service, whose results
 * arrive in onReceiveResult and move the DownloadState field. updateButtonState maps that state
 * onto the button and progress row, and a separate RequestPermissionDialog explains a denied
 * permission.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.service.DownloadReceiver;
import com.mh.movie.core.mvp.ui.utils.OtherAppLinkUtils;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc  : 更新弹窗对话框
 * </pre>
 */

public class ApkDialog extends BaseDialog<ApkDialog> implements DownloadReceiver.DownloadListener2 {


    /**
     * Download lifecycle. INITIALIZE holds before any attempt, DOWNLOADING while progress arrives,
     * FINISH after the completion code, and FAILUE after a failed download or a denied permission.
     */
    enum DownloadState {
        INITIALIZE, FAILUE, DOWNLOADING, FINISH
    }

    private View rootView;

    private ImageView closeButton;

    private TextView versionText;

    private TextView websiteText;

    private TextView descText;

    private TextView updateButton;

    private LinearLayout progressLayout;

    private TextView stateText;

    private ProgressBar progressBar;


    /**
     * Path of the downloaded file, read from the finish bundle under the key "apk"; it is null
     * until that result arrives.
     */
    private String apkPath;

    private DownloadState state = DownloadState.INITIALIZE;

    private boolean downloadPending = false;


    private Context context;

    private Activity activity;

    /**
     * Site address from RHelp.getHTML_URL, replaced in onCreateView and reused by the website
     * click handler.
     */
    private String websiteUrl = "";

    private ChannelResponse channelResponse;


    private DownloadReceiver downloadReceiver;

    private RequestPermissionDialog permissionDialog;


    public ApkDialog(Context context, Activity activity, ChannelResponse channelResponse) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.channelResponse = channelResponse;
        downloadReceiver = new DownloadReceiver(new Handler());
        downloadReceiver.setListener(this);
        // Created once and reused: showPermissionDialog re-applies its texts and listener every
        // time it is shown.
        permissionDialog = new RequestPermissionDialog(this.context, 1);

        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Back presses and outside taps cannot close this dialog, so the close icon is the only
        // user exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The file name is everything after the URL's last slash, so a/b/app.apk gives app.apk; a
        // URL without a slash uses the whole string because lastIndexOf returns -1. A leftover
        // file at that cache path is removed before any new download.
        if (channelResponse.getUrl() != null) {
            String url = channelResponse.getUrl().substring(channelResponse.getUrl().lastIndexOf("/") + 1, channelResponse.getUrl().length());
            File file = new File(RHelp.getApkCacheFolder(url));
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

    }

    @Override
    public View onCreateView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.update_apk_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_notice_close);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        websiteText = (TextView) rootView.findViewById(R.id.tv_mahua_url);
        descText = (TextView) rootView.findViewById(R.id.tv_des_text);
        descText.setText(channelResponse.getDesc());
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateButton = (TextView) rootView.findViewById(R.id.tv_update_btn);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_update_progress);
        stateText = (TextView) rootView.findViewById(R.id.tv_down_state);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);

        websiteUrl = RHelp.getHTML_URL(context);
        String siteUrl;
        // The labelled site address is shown only when one is configured. Otherwise the text is
        // blank, but the click handler is still attached.
        if (StringUtils.isNotNullOrEmpty(websiteUrl)) {
            siteUrl = "官网地址:" + websiteUrl;
        } else {
            siteUrl = "";
        }
        websiteText.setText(siteUrl);
        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the package id as query parameter a, giving the site address followed by
                // ?a= and the id.
                OtherAppLinkUtils.openURL(context, activity, websiteUrl + "?a=" + RHelp.getPackageId());
            }
        });

        // Starts in the pre-download look: the blue update button is visible, and the progress row
        // is hidden but still takes up space.
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_update_blue));
        updateButton.setText("立即升级");
        progressLayout.setVisibility(View.INVISIBLE);

        // A forced update, where isUpdate is true, hides the close icon and leaves the user no
        // control to close the dialog.
        if (channelResponse.isUpdate()) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        versionText.setText("V" + channelResponse.getVersion());
        return rootView;
    }

    /**
     * 窗口消失
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Also cancels the permission explanation, so it does not outlive this dialog.
        if (permissionDialog != null) {
            permissionDialog.cancel();
        }
    }

    @Override
    public void setUiBeforShow() {
        // Relies on onCreateView having already found updateButton and closeButton. Permission is
        // checked first so the download service can write the APK; a denial shows the explanation
        // dialog instead of starting.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission(new StoragePermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            startUpdate(view);
                        } else {
                            showPermissionDialog();
                        }
                    }
                });
            }
        });


        closeButton.setOnClickListener(view-> {
            this.dismiss();
        });
    }


    /**
     * 开始更新文件
     */
    public void startUpdate(View view) {
        // A download starts only from INITIALIZE or FAILUE, so a retry follows the same path as
        // the first attempt. In FINISH, a tap re-runs updateButtonState, which calls DeviceUtils.a
        // with apkPath again. Taps during DOWNLOADING do nothing.
        switch (state) {
            case INITIALIZE:
            case FAILUE:
                PermissionUtils.externalStorage(context, new PermissionUtils.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // Swaps the buttons for the progress row and resets it to zero before
                        // launching the service, so a retry does not show stale progress.
                        closeButton.setVisibility(View.INVISIBLE);
                        updateButton.setVisibility(View.INVISIBLE);
                        progressLayout.setVisibility(View.VISIBLE);
                        stateText.setText("连接中...");
                        progressBar.setProgress(0);
                        PermissionUtils.luncherloadService(context, channelResponse.getUrl(), downloadReceiver);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        PermissionUtils.showPmsExternalStorage(context);
                        // Marking the attempt as failed makes updateButtonState show the red retry
                        // button.
                        state = DownloadState.FAILUE;
                        updateButtonState();
                    }
                });
                break;
            case FINISH:
                updateButtonState();
                break;
            default:
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Read for every code. When the key is absent, Bundle.getInt yields 0, so this value is
        // only meaningful for progress results.
        int precent = resultData.getInt("progress");
        // 1: progress, 17: finished, 273: failed
        switch (resultCode) {
            case 17:
                state = DownloadState.FINISH;
                stateText.setText("下载完成");
                apkPath = resultData.getString("apk");
                break;
            case 1:
                state = DownloadState.DOWNLOADING;
                stateText.setText("下载进度" + precent + "%");
                progressBar.setProgress(precent);
                break;
            case 273:
                state = DownloadState.FAILUE;
                stateText.setText("下载失败");
                break;
        }
        // Runs for every result; an unrecognised code leaves the state as it was and simply
        // re-applies it.
        updateButtonState();
    }


    /**
     * FAILUE and FINISH show the red button, labelled retry and install respectively; DOWNLOADING
     * hides the button behind the progress row; INITIALIZE changes nothing. FINISH also passes
     * apkPath to DeviceUtils.a each time this runs.
     */
    private void updateButtonState() {
        switch (state) {
            case FAILUE:
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_update_red));
                updateButton.setText("重新下载");
                progressLayout.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOADING:
                updateButton.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case FINISH:
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_update_red));
                updateButton.setText("立即安装");
                progressLayout.setVisibility(View.INVISIBLE);
                DeviceUtils.a(context, apkPath);
                break;
            case INITIALIZE:
            default:
                break;
        }
    }


    /**
     * 请求存储权限
     */
    public void requestStoragePermission(final StoragePermissionCallback callback) {
        // Requests WRITE_EXTERNAL_STORAGE through the activity and reports the outcome to the
        // callback. On failure it shows the explanation dialog before reporting false.
        PermissionUtils.requestPermission(activity, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callback.onResult(true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionDialog();
                callback.onResult(false);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Confirming calls DeviceUtils.g and closes the explanation; cancelling only closes it.
     */
    private void showPermissionDialog() {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法缓存更新文件");
        permissionDialog.setOkText("立即设置");
        permissionDialog.setCancelText("以后再说");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                DeviceUtils.g(context);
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
     * Receives the outcome of a storage permission request.
     */
    public interface StoragePermissionCallback {
        void onResult(boolean isGranted);
    }

}
