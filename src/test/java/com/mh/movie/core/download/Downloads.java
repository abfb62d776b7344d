/*
 * Shared setup and fixtures for the download tests: resetting the cache pages and queue settings,
 * reporting network changes through ConnectivityManager's broadcast, building DownloadData the way
 * the cache deserializes it, and serving files. HoldingHost is a small HttpServer on a free local
 * port that sends the first half of its 4000-byte file, blocks every answer on one latch and
 * counts concurrent answers. Tests use it to see how many downloads run at once and to resume from
 * a known offset. setUp must run before any activity is built in a test, since it clears the
 * fragment singletons those activities show.
 */
package com.mh.movie.core.download;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.fragment.CompletedFragment;
import com.mh.movie.core.mvp.ui.fragment.DowndingFragment;
import com.mh.movie.core.mvp.ui.service.FileService;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the download tests: network, permission, the file service, a queued download and a file host. */
public final class Downloads {
    private Downloads() {
    }

    /** A fresh cache page pair, storage permission and the file service (which Robolectric doesn't start). */
    static void setUp(boolean wifi) {
        // The two cache pages are singletons; clearing them keeps one test's rows out of the next.
        DowndingFragment.getInstance().clearInstance();
        CompletedFragment.getInstance().clearInstance();
        // One download at a time and none off Wi-Fi: the starting point every queue test's
        // expectations assume.
        AppConfig.settings.setDownloadNumber(1);
        AppConfig.settings.setDownloadWithoutWifi(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        network(wifi);
        Robolectric.buildService(FileService.class).create();
    }

    /** Wi-Fi or a carrier network, announced as the system does. */
    static void network(boolean wifi) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of the chosen type; a test that needs no network at all sets null on
        // the shadow itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is what tells listeners; changing the shadow alone would only show on the
        // next query.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns the first video in the store's iteration order that has the given type, vip 0, and
     * at least one episode for type 1 or two for any other type; throws when none qualifies.
     */
    static Store.Video video(Store store, int type) {
        // Holds the store's lock while scanning its videos.
        synchronized (store) {
            for (Store.Video v : store.videos.values()) {
                if (v.type == type && v.vip == 0 && v.episodes.size() >= (type == 1 ? 1 : 2)) return v;
            }
        }
        throw new IllegalStateException("no video of type " + type);
    }

    /** A queued download of url (fields as the cache stores them). */
    static DownloadData download(long videoInfoId, long videoId, String url) {
        // Built as JSON and read with Gson, so the fields are set as when the cache reads a stored
        // download, with no setters needed.
        JsonObject o = new JsonObject();
        // The id joins the two numbers, e.g. 910100 and 1 give "910100_1", which the tests also
        // use as the partial file's name.
        o.addProperty("id", videoInfoId + "_" + videoId);
        o.addProperty("videoInfoId", videoInfoId);
        o.addProperty("videoId", videoId);
        o.addProperty("type", 1);
        o.addProperty("videoTitle", "Film " + videoId);
        o.addProperty("videoUrl", url);
        o.addProperty("totalSize", 1);
        return new Gson().fromJson(o, DownloadData.class);
    }

    static RecyclerView list(android.support.v4.app.Fragment page) {
        // The download pages wrap their list in a LoadMoreWrapper; its recyclerView field is the
        // list whose rows the tests tap.
        LoadMoreWrapper<?> wrapper = page.getView().findViewById(com.mh.movie.core.R.id.wrapper);
        return wrapper.recyclerView;
    }

    /**
     * Reads the whole body of a plain GET into memory.
     */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Loops until read returns -1 at the end of the stream, keeping every chunk read.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * A file host that answers Range requests like the stand-in server but sends only the first
     * half of each file and then holds the answer until released, so downloads stay in flight.
     */
    static class HoldingHost {
        /**
         * 4000 bytes, so the hold point is byte 2000.
         */
        final byte[] file = new byte[4000];
        /**
         * inFlight counts answers being written now; maxInFlight keeps its highest value.
         */
        final AtomicInteger inFlight = new AtomicInteger();
        final AtomicInteger maxInFlight = new AtomicInteger();
        /**
         * Every request as "path Range", with "null" where there was no Range header; guarded by
         * its own monitor.
         */
        final List<String> ranges = new ArrayList<>();
        /**
         * A single count, so one countDown frees every held answer, present and later.
         */
        private final CountDownLatch release = new CountDownLatch(1);
        private final HttpServer http;

        HoldingHost() throws IOException {
            // A repeating byte pattern, so a file spliced at the wrong offset fails the byte
            // comparison.
            for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 7);
            // Port 0 lets the system choose a free port; url() reads it back.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // A cached pool gives each request its own thread, so held answers don't block new
            // ones.
            http.setExecutor(Executors.newCachedThreadPool());
            http.createContext("/", ex -> {
                String range = ex.getRequestHeaders().getFirst("Range");
                // Takes the start offset from "bytes=N-...", e.g. "bytes=2000-" gives 2000;
                // without a Range header the file is sent from 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                synchronized (ranges) {
                    ranges.add(ex.getRequestURI().getPath() + " " + range);
                }
                // Raises the peak to the new in-flight count when that is higher.
                maxInFlight.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
                try {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                    // 206 for a range, with the length of what remains, e.g. 2000 for a request
                    // from 2000.
                    ex.sendResponseHeaders(from == 0 ? 200 : 206, file.length - from);
                    OutputStream out = ex.getResponseBody();
                    // The hold point is byte 2000, or the start itself when resuming from there or
                    // beyond, in which case nothing is sent before the hold.
                    int half = Math.max(from, file.length / 2);
                    out.write(file, from, half - from);
                    out.flush();
                    // Waits at most 20 seconds; after that the rest is sent anyway.
                    release.await(20, TimeUnit.SECONDS);
                    out.write(file, half, file.length - half);
                    out.close();
                } catch (Exception e) {
                    // the client went away (a paused download)
                } finally {
                    // Always undoes the count, so inFlight also drops when the client disconnects
                    // mid-answer.
                    inFlight.decrementAndGet();
                    ex.close();
                }
            });
            http.start();
        }

        String url(String name) {
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + name;
        }

        /** Lets the held answers, and all later ones, finish. */
        void releaseAll() {
            release.countDown();
        }

        void stop() {
            release.countDown();
            // Stops at once, after freeing held answers so their threads can finish.
            http.stop(0);
        }
    }
}
