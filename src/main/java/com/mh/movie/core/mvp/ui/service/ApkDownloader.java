/*
 * Singleton that keeps the context given to init and turns each download call into a start request
 * for DownloadService, with the URL and the result receiver as intent extras.
 */
package com.mh.movie.core.mvp.ui.service;

import android.content.Context;
import android.content.Intent;

import com.mh.movie.core.mvp.ui.receiver.DownloadService;

/** Starts the update download in DownloadService, one at a time, reporting to a DownloadReceiver. */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();
    private Context context;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, not the caller's, so this long-lived singleton does not
        // hold an activity.
        this.context = context.getApplicationContext();
    }

    /** Nothing happens while a download runs or before init. */
    public void download(String url, DownloadReceiver receiver) {
        if (context == null || url == null || DownloadService.running) return;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("APK_DOWNLOAD_URL_KEY", url);
        intent.putExtra("receiver", receiver);
        context.startService(intent);
    }
}
