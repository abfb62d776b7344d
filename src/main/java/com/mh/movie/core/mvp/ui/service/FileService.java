/*
 * Turns CacheManager listener callbacks into EventBus posts, so subscribers receive download
 * progress, completion, failure and list changes by tag. c initialises the CacheManager singleton
 * with this service and then installs the listener. Each callback packs its arguments into a
 * Bundle, or posts an empty string when it has none, under a fixed tag string. Binding is not
 * supported.
 */
package com.mh.movie.core.mvp.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.jess.arms.a.h;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import org.simple.eventbus.EventBus;

public class FileService extends h {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients cannot bind and receive updates only through the EventBus
        // posts.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void c() {
        // init runs before the listener is set, so CacheManager is set up with this service before
        // any callback is attached.
        CacheManager.getInstance().init(this);
        registerCallbacks();
    }

    public void registerCallbacks() {
        // Replaces any listener on the shared singleton; the tag strings and Bundle keys below are
        // what subscribers must match.
        CacheManager.getInstance().setListener(new CacheManager.Listener() {

            @Override
            public void onProgress(String id, long size, long speed) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putLong("size", size);
                bundle.putLong("speed", speed);
                EventBus.getDefault().post(bundle, "SFILE_ONPROGRESS");
            }

            @Override
            public void onFinished(String id, long videoId) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putLong("videoId", videoId);
                EventBus.getDefault().post(bundle, "SFILE_ONFINISHED");
            }

            @Override
            public void onFailed(String id, DownloadData data) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // DownloadData goes in as Serializable, so subscribers read it back with
                // getSerializable under the key data.
                bundle.putSerializable("data", data);
                EventBus.getDefault().post(bundle, "SFILE_ONFAILED");
            }

            @Override
            public void onUpdateState(int index, DownloadData data) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                bundle.putSerializable("data", data);
                EventBus.getDefault().post(bundle, "SFILE_UPDATESTATE");
            }

            @Override
            public void onUpdateAll() {
                // Callbacks without arguments post an empty string, so only the tag tells them
                // apart.
                EventBus.getDefault().post("", "SFILE_UPDATEALL");
            }

            @Override
            public void onUpdateDownloading() {
                EventBus.getDefault().post("", "SFILE_UPDATE_DOWNLOADING");
            }

            @Override
            public void onDeleteDownloaded() {
                EventBus.getDefault().post("", "SFILE_DELETE_DOWNLOADED");
            }

            @Override
            public void onDeleteDownloading() {
                EventBus.getDefault().post("", "SFILE_DELETE_DOWNLOADING");
            }

            @Override
            public void onUpdateWatchSize(long videoInfoId, long videoId, int playTime) {
                Bundle bundle = new Bundle();
                bundle.putLong("videoInfoId", videoInfoId);
                bundle.putLong("videoId", videoId);
                bundle.putInt("playTime", playTime);
                EventBus.getDefault().post(bundle, "SFILE_UPDATE_WATCH_SIZE");
            }

            @Override
            public void onLoadFile() {
                EventBus.getDefault().post("", "SFILE_LOAD_FILE");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
