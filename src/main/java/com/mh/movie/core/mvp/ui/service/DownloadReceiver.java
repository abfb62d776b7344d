/*
 * Receives the update download's result codes through Android's ResultReceiver, which runs
 * onReceiveResult on the given handler's thread, and forwards each to the listener set last.
 */
package com.mh.movie.core.mvp.ui.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Hands the update download's results (codes of ApkDownloader) to its listener on the handler's thread. */
public class DownloadReceiver extends ResultReceiver {
    public interface DownloadListener2 {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    private DownloadListener2 listener;

    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A result that arrives while no listener is set is dropped, not queued.
        if (listener != null) listener.onReceiveResult(resultCode, resultData);
    }
}
