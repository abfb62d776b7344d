/*
 * Holds one OkHttpClient, 15 s to connect and 30 s per read, shared through the singleton and
 * exposed as a public field, and builds asynchronous range requests on it.
 */
package com.mh.movie.core.download;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The app's HTTP client for files (images, videos, update package) and ranged GETs over it. */
public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /** GETs url from byte from to byte to (to < 0: to the end) with a Range header; the answer goes to callback. */
    public Call download(String url, long from, long to, Callback callback) {
        Request request = new Request.Builder().url(url)
                .header("Range", "bytes=" + from + "-" + (to < 0 ? "" : String.valueOf(to)))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }
}
