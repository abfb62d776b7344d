/*
 * A process-wide singleton that owns the download queue and the finished list. init(), or loaded()
 * for lazy readers, reads the JSON store and calls schedule(). Public operations change the store
 * under the instance lock and call save(), which writes the whole store back. They then post
 * listener calls to the main thread and call schedule() outside the lock. schedule() turns waiting
 * entries into running ones and run() starts a DownloadManager task for each. Task callbacks move
 * an entry to completed, or mark it failed, and schedule again. A connectivity receiver pauses or
 * resumes the queue by network type. The tasks map holds the live task of each running id, so
 * cancel() can stop it.
 */
package com.mh.movie.core.mvp.ui.widget.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mh.movie.core.download.DownloadManager;
import com.mh.movie.core.download.Downloader;
import com.mh.movie.core.mvp.model.db.LocalVideoWatchSize;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTV;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.service.FileService;
import com.mh.movie.core.mvp.ui.utils.AppInfo;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * The video cache: the queue of downloads and the finished ones, kept as JSON under the app's
 * files (videos in VIDEO_FOLDER: a playlist with its segments beside it, or a single file). As
 * many downloads run at once as the setting allows (1 to 3).
 * Download states are those of DownloadData: 0 waiting, 1 running, 2 paused, 3 failed,
 * 5 interrupted, 6 no carrier network, 7 no network, 8 no space. Changes go to the listener
 * (FileService posts them) on the main thread.
 */
public class CacheManager {
    /** Below this much free space (MiB) downloads stop. */
    public static int minFreeSpaceMb = 200;
    /** Folder of the cached videos under the app's files (ScreenServer serves it to casting TVs). */
    public static final String VIDEO_FOLDER = "mahua/vedio";
    /** Most downloads the queue holds. */
    private static final int MAX_QUEUE = 50;
    /**
     * Built eagerly. It holds no context until init() runs, so the methods that use context check
     * it for null.
     */
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Every call arrives on the main thread through notify(), never inside the lock.
     */
    public interface Listener {
        void onProgress(String id, long size, long speed);

        void onFinished(String id, long videoId);

        void onFailed(String id, DownloadData data);

        void onUpdateState(int index, DownloadData data);

        void onUpdateAll();

        void onUpdateDownloading();

        void onDeleteDownloaded();

        void onDeleteDownloading();

        void onUpdateWatchSize(long videoInfoId, long videoId, int playTime);

        void onLoadFile();
    }

    /**
     * Serialized with Gson under these field names, so renaming them would leave an existing store
     * file unread.
     */
    private static class Store {
        List<DownloadData> downloading = new ArrayList<>();
        List<DownloadData> completed = new ArrayList<>();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Keyed by download id. An entry exists only while a started task belongs to a download still
     * in state 1 and still in the queue.
     */
    private final Map<String, DownloadManager.Task> tasks = new HashMap<>();
    private Store store = new Store();
    private Context context;
    private Listener listener;
    private boolean initialized;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the stored lists once per application, starts FileService (which registers the
     * listener) and the waiting downloads.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // A call for the same application is a no-op. Any other context cancels every task and
        // reloads the store from scratch.
        if (initialized && app == this.context) return;
        for (DownloadManager.Task t : tasks.values()) t.cancel();
        tasks.clear();
        store = new Store();
        this.context = app;
        File file = storeFile();
        if (file.exists()) {
            try (Reader r = new FileReader(file)) {
                Store s = new Gson().fromJson(r, new TypeToken<Store>() {
                }.getType());
                // An empty or unreadable file leaves the fresh empty Store in place. Read errors
                // are only logged.
                if (s != null) store = s;
            } catch (Exception e) {
                handleError(e);
            }
        }
        // No task survives a reload, so entries saved as running become interrupted (5). Otherwise
        // they would count as running in schedule() and never restart.
        for (DownloadData d : store.downloading) if (d.getDowloadState() == 1) d.setDowloadState(5);
        initialized = true;
        // FileService is started only while no listener is set, because FileService is what sets
        // one.
        if (listener == null) {
            try {
                this.context.startService(new Intent(this.context, FileService.class));
            } catch (Exception e) {
                handleError(e);
            }
        }
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onNetworkChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalVideoWatchSize.loadData(true);
        schedule();
    }

    /** The store, loaded first for the running application when a reader asks before anything set the cache up. */
    private synchronized Store loaded() {
        // Reentrant: init is synchronized on this same instance, so calling it while already
        // holding the lock is allowed.
        if (!isInitialized() && MHApplication.getInstance() != null) init(MHApplication.getInstance());
        return store;
    }

    /** Set up for the running application. */
    public synchronized boolean isInitialized() {
        // Compares with the running application object. A stale context left from an earlier
        // application therefore counts as not set up.
        return initialized && context == MHApplication.getInstance();
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public void handleError(Throwable error) {
        Log.e("CacheManager", String.valueOf(error));
    }

    public synchronized List<DownloadData> getDownloadingList() {
        // Returns a copy, so callers can iterate it while downloads change the live list.
        return new ArrayList<>(loaded().downloading);
    }

    /** Finished downloads: a DownloadData per film (type 1), a DownloadTVData per series with its episodes. */
    public synchronized List<Object> getCompletedList() {
        List<Object> list = new ArrayList<>();
        // A LinkedHashMap keeps series in the order their first episode finished. Completed [film
        // A, S ep1, S ep2] gives [A, S], and ep2 is appended to S's list as a DownloadTV.
        Map<Long, DownloadTVData> series = new LinkedHashMap<>();
        for (DownloadData d : loaded().completed) {
            if (d.getType() == 1) {
                list.add(d);
            } else if (series.containsKey(d.getVideoInfoId())) {
                series.get(d.getVideoInfoId()).getTvList().add(new DownloadTV(d));
            } else {
                DownloadTVData tv = new DownloadTVData(d);
                series.put(d.getVideoInfoId(), tv);
                list.add(tv);
            }
        }
        return list;
    }

    /** The running download, else the first in the queue, or null. */
    public synchronized DownloadData getCurrentDownload() {
        for (DownloadData d : loaded().downloading) if (d.getDowloadState() == 1) return d;
        // Reaches this line only when nothing is in state 1. It still returns the first entry even
        // if that one is paused or failed.
        return store.downloading.isEmpty() ? null : store.downloading.get(0);
    }

    public synchronized int getFreeQueueSize() {
        // For example, 47 queued gives 3 free slots.
        return MAX_QUEUE - loaded().downloading.size();
    }

    /** ConnectivityManager.TYPE_* of the active network, -1 without one. */
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** Percent done of the download with this "videoInfoId_videoId" key (100 when finished, 0 unknown). */
    public synchronized int getProgress(String key) {
        DownloadData d = find(loaded().downloading, key);
        // A queued entry reports its own stored percentage. A key found in neither list gives 0.
        if (d != null) return d.getProgressValue();
        return find(store.completed, key) != null ? 100 : 0;
    }

    public synchronized boolean isDownloading(String key) {
        return find(loaded().downloading, key) != null;
    }

    public synchronized boolean isDownloaded(long videoInfoId, long videoId) {
        return find(loaded().completed, videoInfoId + "_" + videoId) != null;
    }

    /** Removes the download or the finished file with this key. */
    public void delete(String key) {
        boolean wasDownloading;
        synchronized (this) {
            // The queue is searched first, and where the key was found decides which delete
            // callback the listener gets.
            DownloadData d = find(store.downloading, key);
            wasDownloading = d != null;
            if (d == null) d = find(store.completed, key);
            if (d == null) return;
            remove(d);
            save();
        }
        // The listener is told after the lock is released. schedule() then fills the slot a
        // removed running download freed.
        notify(wasDownloading ? Listener::onDeleteDownloading : Listener::onDeleteDownloaded);
        schedule();
    }

    /** Queues the new ones (not queued or finished yet) and starts them as the setting allows. */
    public void addDownloads(List<DownloadData> downloads) {
        if (!isInitialized() && MHApplication.getInstance() != null) init(MHApplication.getInstance());
        synchronized (this) {
            for (DownloadData d : downloads) {
                // Skips ids that are already queued or finished, so adding the same list twice
                // queues nothing new.
                if (find(store.downloading, d.getId()) != null || find(store.completed, d.getId()) != null) continue;
                // For example, with 49 queued and 3 new items, only the first new one is added.
                if (store.downloading.size() >= MAX_QUEUE) break;
                // Forced to waiting, whatever state the caller's object had, so schedule() picks
                // it up.
                d.setDowloadState(0);
                store.downloading.add(d);
            }
            save();
        }
        notify(Listener::onUpdateDownloading);
        notify(Listener::onUpdateAll);
        schedule();
    }

    /** The settings changed: downloads not allowed on this network pause, the others go on. */
    public void applyDownloadSetting() {
        if (isOperatorUnavailable()) pauseForOperator();
        else schedule();
    }

    /** Space taken by the cache in GB. */
    public synchronized float getUsedSize() {
        long bytes = 0;
        Store s = loaded();
        // Checked after loaded(), since loading is what sets the context. Before that, videoFile
        // would fail.
        if (context == null) return 0;
        for (DownloadData d : s.completed) {
            // A finished download counts its playlist or video file plus any id-n.ts segments
            // beside it. A queued one counts only its partly written file.
            bytes += new File(d.getLocalUrl()).length();
            for (File segment : segments(d)) bytes += segment.length();
        }
        for (DownloadData d : store.downloading) bytes += videoFile(d).length();
        return CommonTools.Byte2Gigabyte(bytes);
    }

    /** A tap on a download: a waiting or running one pauses, any other resumes if it can. */
    public void handleItemClick(int position, DownloadData download, Context context) {
        int state = download.getDowloadState();
        // Waiting and running both pause: cancel stops a live task, and state 2 keeps schedule()
        // from starting the entry again.
        if (state == 0 || state == 1) {
            cancel(download.getId());
            setState(download, 2);
        } else {
            // Checks run in order: space, then network, then carrier. The first failure shows its
            // toast and leaves the state unchanged.
            if (isSpaceInsufficient()) {
                T.showShort(context, "缓存空间不足");
                return;
            }
            if (isNetworkUnavailable()) {
                T.showShort(context, "当前无网络，请先检查网络!");
                return;
            }
            if (isOperatorUnavailable()) {
                T.showShort(context, "无运营商网络");
                return;
            }
            setState(download, 0);
        }
        schedule();
    }

    public synchronized boolean isAnyRunning() {
        for (DownloadData d : store.downloading) if (d.getDowloadState() == 0 || d.getDowloadState() == 1) return true;
        return false;
    }

    public boolean isSpaceInsufficient() {
        // Compared in bytes, so 200 MiB means 209,715,200 bytes free or fewer.
        return AppInfo.getFreeDiskStorage() <= minFreeSpaceMb * 1024.0 * 1024;
    }

    public boolean isNetworkUnavailable() {
        return getNetworkType() == -1;
    }

    /** On a mobile network while the setting allows downloads on Wi-Fi only. */
    public boolean isOperatorUnavailable() {
        int type = getNetworkType();
        // -1 is excluded so that having no network is not counted as a carrier network.
        // isNetworkUnavailable covers that case.
        return type != -1 && type != ConnectivityManager.TYPE_WIFI && !AppConfig.settings.isDownloadWithoutWifi();
    }

    /** The cache panel asks this first, also before the cache screen ever set the cache up. */
    public boolean isStorageAvailable() {
        if (!isInitialized() && MHApplication.getInstance() != null) init(MHApplication.getInstance());
        if (context == null) return false;
        // videoDir() creates the folder if needed, so exists() is false only when it could not be
        // created.
        File dir = videoDir();
        return dir.exists() && dir.canWrite();
    }

    public void handleStorageUnavailable() {
        if (context != null) T.showShort(context, "存储不可用，请检查存储空间");
    }

    public void pauseForSpace() {
        pauseAll(8);
    }

    public void pauseForNetwork() {
        pauseAll(7);
    }

    public void pauseForOperator() {
        pauseAll(6);
    }

    public void startAll() {
        synchronized (this) {
            // Every entry that is not running, including paused, failed and those held for network
            // or space, goes back to waiting.
            for (DownloadData d : store.downloading) if (d.getDowloadState() != 1) d.setDowloadState(0);
            save();
        }
        notify(Listener::onUpdateAll);
        schedule();
    }

    public void stopAll() {
        pauseAll(2);
    }

    /** Index of the first download that runs or waits, or -1. */
    public int getSyncStartIndex(List<DownloadData> list) {
        for (int i = 0; i < list.size(); i++) {
            int s = list.get(i).getDowloadState();
            if (s == 0 || s == 1) return i;
        }
        return -1;
    }

    /**
     * The number of downloads at once changed to count: of the downloads from startIndex on, the
     * first count run and the other running ones go back to waiting.
     */
    public void updateDownloadCount(int startIndex, int count) {
        List<DownloadData> back = new ArrayList<>();
        synchronized (this) {
            int running = 0;
            // For example, with count 1 and running entries at indexes 2 and 4, the one at index 4
            // is collected. It is cancelled outside the lock and set back to waiting.
            for (int i = Math.max(0, startIndex); i < store.downloading.size(); i++) {
                DownloadData d = store.downloading.get(i);
                if (d.getDowloadState() != 1) continue;
                if (++running > count) back.add(d);
            }
        }
        for (DownloadData d : back) {
            cancel(d.getId());
            setState(d, 0);
        }
        // Returned entries can start again at once if the setting's limit in schedule() allows it.
        schedule();
    }

    /** Deletes the selected finished films (DownloadData) and series (DownloadTVData) with their files. */
    public void removeCompleted(List<Object> items) {
        synchronized (this) {
            for (Object o : items) {
                if (o instanceof DownloadData) {
                    DownloadData d = find(store.completed, ((DownloadData) o).getId());
                    if (d != null) remove(d);
                } else if (o instanceof DownloadTVData) {
                    long infoId = ((DownloadTVData) o).getVideoInfoId();
                    // Iterates a copy, because remove() takes entries out of store.completed while
                    // the loop runs.
                    for (DownloadData d : new ArrayList<>(store.completed)) if (d.getVideoInfoId() == infoId) remove(d);
                }
            }
            save();
        }
        notify(Listener::onDeleteDownloaded);
    }

    public void removeDownloading(List<DownloadData> items) {
        synchronized (this) {
            for (DownloadData o : items) {
                DownloadData d = find(store.downloading, o.getId());
                if (d != null) remove(d);
            }
            save();
        }
        notify(Listener::onDeleteDownloading);
        schedule();
    }

    /** Keeps how far (seconds) a cached video was watched. */
    public void saveWatchProgress(int seconds, int videoInfoId, int videoId) {
        synchronized (this) {
            // The key is built from the int ids, matching the "videoInfoId_videoId" form of getId.
            // The database record is updated even when no finished entry matches.
            DownloadData d = find(store.completed, videoInfoId + "_" + videoId);
            if (d != null) d.setWatchSize(seconds);
            save();
        }
        LocalVideoWatchSize.updataWatchSizeDB(videoInfoId, videoId, seconds);
        notify(l -> l.onUpdateWatchSize(videoInfoId, videoId, seconds));
    }

    /** The stored watch progress (from LocalVideoWatchSize.loadData); sendMsg tells the screens. */
    public void setWatchSizeList(List<LocalVideoWatchSize> list, boolean sendMsg) {
        synchronized (this) {
            for (LocalVideoWatchSize w : list) {
                // The record's id is looked up as a download key. The new values are kept in
                // memory only, with no save().
                DownloadData d = find(store.completed, w.id);
                if (d != null) d.setWatchSize(w.watchSize);
            }
        }
        if (sendMsg) notify(Listener::onLoadFile);
    }

    /** Leaving the account stops the downloads; the files stay. */
    public void onLoginOut() {
        stopAll();
    }

    /** A series edited on its episode screen: the given finished episodes are deleted with their files. */
    public void updateTvList(long videoInfoId, List<DownloadTV> episodes) {
        synchronized (this) {
            for (DownloadData d : new ArrayList<>(store.completed)) {
                if (d.getVideoInfoId() != videoInfoId) continue;
                // An episode is removed when its videoId matches one in the edited list. Episodes
                // of other series are skipped by the check above.
                for (DownloadTV tv : episodes) if (tv.getVideoId() == d.getVideoId()) remove(d);
            }
            save();
        }
        notify(Listener::onDeleteDownloaded);
    }

    // ---- running the queue

    /**
     * Starts waiting downloads while fewer than the setting's number run. Without a network, or
     * on a carrier network while downloads are for Wi-Fi only, the waiting ones are marked
     * paused for that reason instead (the network receiver resumes them).
     */
    private void schedule() {
        if (context == null) return;
        // Having no network (7) takes priority over the Wi-Fi-only carrier block (6).
        int blocked = isNetworkUnavailable() ? 7 : isOperatorUnavailable() ? 6 : 0;
        List<DownloadData> start = new ArrayList<>();
        boolean changed = false;
        synchronized (this) {
            // For example, a setting of 2 with a DownloadManager maximum of 3 gives 2. A setting
            // of 0 gives 1.
            int limit = Math.min(Math.max(1, AppConfig.settings.getDownloadNumber()), DownloadManager.getInstance().getMaxTaskCount());
            int running = 0;
            for (DownloadData d : store.downloading) if (d.getDowloadState() == 1) running++;
            for (DownloadData d : store.downloading) {
                // Entries that still have a task are skipped, so a second task never starts for
                // the same id.
                if (d.getDowloadState() != 0 || tasks.containsKey(d.getId())) continue;
                // When blocked, only waiting entries take the reason state. Running ones are left
                // for onNetworkChanged to pause.
                if (blocked != 0) {
                    d.setDowloadState(blocked);
                    changed = true;
                } else if (running < limit) {
                    d.setDowloadState(1);
                    start.add(d);
                    running++;
                }
            }
            if (changed) save();
        }
        if (changed) notify(Listener::onUpdateAll);
        // Listener calls and task starts happen outside the lock, because run() may call into
        // DownloadManager.
        for (DownloadData d : start) {
            notifyState(d);
            run(d);
        }
    }

    /** The network changed: downloads held for the network go on when it allows them. */
    private void onNetworkChanged() {
        if (isNetworkUnavailable()) {
            // Pausing happens only if something waits or runs. pauseAll leaves user-paused entries
            // (2) as they are.
            if (isAnyRunning()) pauseForNetwork();
            return;
        }
        if (isOperatorUnavailable()) {
            if (isAnyRunning()) pauseForOperator();
            return;
        }
        boolean changed = false;
        synchronized (this) {
            for (DownloadData d : store.downloading) {
                // Only network holds (6 and 7) are lifted. Space holds (8), interruptions (5) and
                // failures wait for startAll or a tap.
                if (d.getDowloadState() == 6 || d.getDowloadState() == 7) {
                    d.setDowloadState(0);
                    changed = true;
                }
            }
        }
        if (changed) {
            notify(Listener::onUpdateAll);
            schedule();
        }
    }

    private void run(DownloadData data) {
        String id = data.getId();
        DownloadManager.Task task = DownloadManager.getInstance().start(data.getVideoUrl(), videoFile(data),
                new DownloadManager.TaskListener() {
                    @Override
                    public void onProgress(long downloaded, long total, long speed) {
                        synchronized (CacheManager.this) {
                            data.setDownloadSize(downloaded);
                            if (total > 0) data.setTotalSize(total);
                            data.setSpeed(speed);
                        }
                        // Size and speed are stored under the lock, and the listener gets the same
                        // values on the main thread.
                        CacheManager.this.notify(l -> l.onProgress(id, downloaded, speed));
                    }

                    @Override
                    public void onFinished(File file, long total) {
                        try {
                            // A playlist finishes only after its segments arrive, so the reported
                            // total is playlist bytes plus segment bytes.
                            if (file.getName().endsWith(".m3u8")) total += fetchSegments(data, file);
                        } catch (Exception e) {
                            file.delete();   // a resumed download fetches the playlist anew
                            // A download that was paused or removed mid-segment throws "stopped".
                            // It ends here quietly, without being marked failed.
                            if (data.getDowloadState() == 1) onFailed(e);
                            return;
                        }
                        synchronized (CacheManager.this) {
                            tasks.remove(id);
                            // Moved out of the queue before entering completed, so a key never
                            // sits in both lists.
                            store.downloading.remove(data);
                            data.setDownloadSize(total);
                            // the completed list reads the size in KiB
                            data.setTotalSize(total / 1024);
                            data.setFinish(true);
                            data.setLocalUrl(file.getAbsolutePath());
                            // State 4 is given only to finished entries.
                            data.setDowloadState(4);
                            store.completed.add(data);
                            save();
                        }
                        CacheManager.this.notify(l -> l.onFinished(id, data.getVideoId()));
                        schedule();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        synchronized (CacheManager.this) {
                            tasks.remove(id);
                            data.setDowloadState(3);
                            save();
                        }
                        handleError(e);
                        CacheManager.this.notify(l -> l.onFailed(id, data));
                        schedule();
                    }
                });
        synchronized (this) {
            // The download may have been paused or removed while the task was starting. In that
            // case the new task is cancelled instead of being registered.
            if (data.getDowloadState() == 1 && store.downloading.contains(data)) tasks.put(id, task);
            else task.cancel();
        }
    }

    /**
     * The playlist file holds what the server sent: fetches each segment it names into the cache
     * folder (id-n.ts) and rewrites it to name those files. Returns the bytes of the segments.
     */
    private long fetchSegments(DownloadData data, File playlist) throws IOException {
        StringBuilder local = new StringBuilder();
        long bytes = 0;
        int n = 0;
        String text;
        try (BufferedSource in = Okio.buffer(Okio.source(playlist))) {
            text = in.readUtf8();
        }
        // Lines are trimmed, so CRLF playlists work. Blank and '#' tag lines are copied through
        // unchanged.
        for (String line : text.split("\n")) {
            String name = line.trim();
            if (!name.isEmpty() && !name.startsWith("#")) {
                // The state is checked before each segment, so a pause takes effect between
                // segments.
                if (data.getDowloadState() != 1) throw new IOException("stopped");
                // Segments are numbered from 0 in playlist order. For id 12_34 the first two are
                // 12_34-0.ts and 12_34-1.ts.
                File segment = new File(videoDir(), data.getId() + "-" + n++ + ".ts");
                // Relative names resolve against the video URL, and absolute URLs are used as they
                // stand.
                Request request = new Request.Builder().url(HttpUrl.get(data.getVideoUrl()).resolve(name)).build();
                try (Response response = Downloader.getInstance().okHttpClient.newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + name);
                    // The whole segment is read into memory before it is written to disk.
                    byte[] body = response.body().bytes();
                    try (FileOutputStream out = new FileOutputStream(segment)) {
                        out.write(body);
                    }
                    bytes += body.length;
                }
                name = segment.getName();
            }
            local.append(name).append('\n');
        }
        // Overwrites the server's playlist so that each entry names the local segment file.
        try (Writer w = new FileWriter(playlist)) {
            w.write(local.toString());
        }
        return bytes;
    }

    /** The segment files of a cached playlist. */
    private File[] segments(DownloadData d) {
        // The "-" after the id keeps id 1_2 from matching the segments of 1_23.
        File[] files = videoDir().listFiles((dir, name) -> name.startsWith(d.getId() + "-") && name.endsWith(".ts"));
        // listFiles gives null when the folder cannot be read, so this returns an empty array
        // instead.
        return files == null ? new File[0] : files;
    }

    private void pauseAll(int state) {
        synchronized (this) {
            for (DownloadData d : store.downloading) {
                // Entries the user paused keep state 2. Every other entry, whether waiting,
                // running, failed or held, takes the new reason state and loses its task.
                if (d.getDowloadState() == 2) continue;
                cancel(d.getId());
                d.setDowloadState(state);
            }
            save();
        }
        notify(Listener::onUpdateAll);
    }

    private void setState(DownloadData d, int state) {
        synchronized (this) {
            d.setDowloadState(state);
            save();
        }
        notifyState(d);
    }

    private void notifyState(DownloadData d) {
        int index;
        synchronized (this) {
            // Waits for the lock, so the index matches the list at the time of the call. An entry
            // that has already left the queue gives -1 and no notification.
            index = store.downloading.indexOf(d);
        }
        if (index >= 0) notify(l -> l.onUpdateState(index, d));
    }

    /**
     * Safe to call for ids with no task. Removing the entry before cancelling means the task is
     * cancelled only once.
     */
    private synchronized void cancel(String id) {
        DownloadManager.Task t = tasks.remove(id);
        if (t != null) t.cancel();
    }

    /** Takes d out of its list and deletes its file and watch record. */
    private void remove(DownloadData d) {
        cancel(d.getId());
        store.downloading.remove(d);
        store.completed.remove(d);
        videoFile(d).delete();
        for (File segment : segments(d)) segment.delete();
        LocalVideoWatchSize.deleteData(d.getId());
    }

    private static DownloadData find(List<DownloadData> list, String id) {
        // Entries with a null id never match, so a null key finds nothing.
        for (DownloadData d : list) if (d.getId() != null && d.getId().equals(id)) return d;
        return null;
    }

    private void notify(final ListenerCall call) {
        main.post(() -> {
            // The listener is read when the post runs, not when it was queued. A listener cleared
            // in between gets nothing.
            Listener l = listener;
            if (l != null) call.on(l);
        });
    }

    private interface ListenerCall {
        void on(Listener l);
    }

    private NetworkInfo activeNetwork() {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private File videoDir() {
        File dir = new File(context.getFilesDir(), VIDEO_FOLDER);
        dir.mkdirs();
        return dir;
    }

    private File videoFile(DownloadData d) {
        // The extension follows the URL: ".m3u8" playlists keep it, and anything else, including a
        // null URL, is saved as ".mp4".
        return new File(videoDir(), d.getId() + (d.getVideoUrl() != null && d.getVideoUrl().endsWith(".m3u8") ? ".m3u8" : ".mp4"));
    }

    private File storeFile() {
        return new File(context.getFilesDir(), "mahua/downloads.json");
    }

    /**
     * Rewrites the whole store on every change. Write errors are only logged, so the in-memory
     * lists stay current even when the file does not.
     */
    private synchronized void save() {
        if (context == null) return;
        File file = storeFile();
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            new Gson().toJson(store, w);
        } catch (Exception e) {
            handleError(e);
        }
    }
}
