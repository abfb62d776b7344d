/*
 * Downloads a URL into a local file through Downloader's shared client, asking only for the bytes
 * after those already on disk. start sends the ranged request and returns a Task at once; write
 * then runs on OkHttp's callback thread and reports progress, completion or failure to the
 * TaskListener. The Task links the two threads: canceled is volatile so a cancel from the caller
 * is seen by the writer.
 */
package com.mh.movie.core.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs file downloads over Downloader: resumes a partial file with a Range request, reports
 * progress about twice a second. maxTaskCount caps how many the cache runs at once.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private int maxTaskCount = 3;

    public interface TaskListener {
        void onProgress(long downloaded, long total, long speed);

        void onFinished(File file, long total);

        void onFailed(Exception e);
    }

    /** A running download; cancel stops it without a callback. */
    public static class Task {
        private volatile boolean canceled;
        private Call call;

        public void cancel() {
            canceled = true;
            if (call != null) call.cancel();
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setMaxTaskCount(int count) {
        // Clamps to at least 1: 0 or -5 becomes 1.
        maxTaskCount = Math.max(1, count);
    }

    public synchronized int getMaxTaskCount() {
        return maxTaskCount;
    }

    /** Downloads url into file, continuing after the bytes the file already holds. */
    public Task start(String url, File file, TaskListener listener) {
        Task task = new Task();
        file.getParentFile().mkdirs();
        // A missing file resumes from 0; a 1000-byte leftover asks for bytes=1000-.
        final long existing = file.exists() ? file.length() : 0;
        try {
            task.call = Downloader.getInstance().download(url, existing, -1, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Cancelling the Call makes OkHttp report an IOException here, and the flag
                    // keeps it from the listener.
                    if (!task.canceled) listener.onFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        write(task, response, file, existing, listener);
                    } catch (Exception e) {
                        if (!task.canceled) listener.onFailed(e);
                    } finally {
                        // Closed in finally so the response is released whether write finished,
                        // threw or stopped on cancel.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing, such as a malformed url, reach the listener at
            // once on the caller's thread; the returned Task then has no call.
            listener.onFailed(e);
        }
        return task;
    }

    private void write(Task task, Response response, File file, long existing, TaskListener listener) throws IOException {
        if (response.code() != 200 && response.code() != 206) throw new IOException("HTTP " + response.code());
        // 206 means the range was honoured, so writing resumes at existing; 200 resends the whole
        // file, so the offset is 0 and setLength truncates the old bytes.
        long offset = response.code() == 206 ? existing : 0;
        long total = offset + response.body().contentLength();
        long done = offset;
        long lastTime = System.currentTimeMillis();
        long lastDone = done;
        try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(offset);
            out.seek(offset);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (task.canceled) {
                    return;
                }
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // Progress fires at most every 500 ms with speed in bytes per second over that
                // window: 409600 bytes in 800 ms gives 512000.
                if (now - lastTime >= 500) {
                    listener.onProgress(done, total, (done - lastDone) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastDone = done;
                }
            }
        }
        if (!task.canceled) listener.onFinished(file, done);
    }

}
