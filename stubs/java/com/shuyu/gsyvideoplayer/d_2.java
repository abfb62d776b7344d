// Stand-in for the video player library's media manager: no decoder. It keeps the player that plays
// now, the media durations of URLs (a playlist's is the total of its EXTINF lengths, read once; 0 =
// unknown, e.g. a live stream) and whether the current source is a local file.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private final Map<String, Integer> durations = new ConcurrentHashMap<>();
    private GSYBaseVideoPlayer current;
    private String currentUrl;
    private int releaseCount;

    public static d_2 instance() {
        return INSTANCE;
    }

    /**
     * Back from full screen: if the playing player belongs to this context and is in full screen,
     * it leaves full screen and true is returned (the back press is used up).
     */
    public static boolean a(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player instanceof GSYVideoPlayer && player.getContext() == context
                && player.isIfCurrentIsFullscreen()) {
            ((GSYVideoPlayer) player).exitFullscreen();
            return true;
        }
        return false;
    }

    /** Media length in ms reported when the URL is prepared. */
    public void setDuration(String url, int durationMs) {
        durations.put(url, durationMs);
    }

    /** Reads a playlist not known yet, so it is called off the main thread. */
    public int getDuration(String url) {
        Integer d = url == null ? null : durations.get(url);
        if (d == null && url != null && url.contains(".m3u8")) {
            d = playlistLength(url);
            if (d > 0) durations.put(url, d);
        }
        return d == null ? 0 : d;
    }

    /** The total of a playlist's EXTINF lengths in ms, from the file or the address; 0 when unreadable. */
    private static int playlistLength(String url) {
        try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            double seconds = 0;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
            return (int) (seconds * 1000);
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    public void prepare(GSYBaseVideoPlayer player, String url) {
        current = player;
        currentUrl = url;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /** Drops the current source; the player returns to its normal state. */
    public void releaseMediaPlayer() {
        releaseCount++;
        GSYBaseVideoPlayer player = current;
        current = null;
        currentUrl = null;
        if (player != null) {
            player.onMediaReleased();
        }
    }

    public int getReleaseCount() {
        return releaseCount;
    }

    public void forget(GSYBaseVideoPlayer player) {
        if (current == player) {
            current = null;
            currentUrl = null;
        }
    }

    /** True when the current source is a local file. */
    public boolean isCacheFile() {
        return !TextUtils.isEmpty(currentUrl)
                && (currentUrl.startsWith("file:") || currentUrl.startsWith("/"));
    }
}
