/*
 * Drives the download queue through its real screens on Robolectric, with downloads served by a
 * local HoldingHost that sends half of each file and then holds the rest until released. Each test
 * calls Downloads.setUp first, which resets the cache pages, sets one concurrent download and
 * Wi-Fi, then builds MyCacheActivity so DowndingFragment exists before CacheManager receives
 * downloads. Progress is observed through host.inFlight, the partial file on disk, download states
 * and the row status texts. These are always polled with waitFor, because transfers run on other
 * threads. Every test that starts a host stops it in finally, so held connections and the server
 * threads end even when an assertion fails.
 */
package com.mh.movie.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.ConCurrentActivity;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.fragment.DowndingFragment;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D2 and the queue's rules: the concurrency setting bounds running downloads; pause/resume; failures. */
public class DownloadQueueTest extends AppTestCase {

    @Test
    public void concurrencyPickedInConCurrentActivityBoundsRunningDownloads() throws Exception {
        Downloads.setUp(true);
        Downloads.HoldingHost host = new Downloads.HoldingHost();
        try {
            MyCacheActivity activity = Robolectric.buildActivity(MyCacheActivity.class).setup().visible().get();
            List<DownloadData> queued = new ArrayList<>();
            // Three downloads under one videoInfoId with episode ids 1 to 3, each on its own path
            // of the same host, so each holds its own connection open.
            for (int i = 1; i <= 3; i++) queued.add(Downloads.download(910001, i, host.url("film" + i)));
            CacheManager.getInstance().addDownloads(queued);
            // setUp left the limit at 1, so while the host holds every answer only the first
            // download is in flight.
            waitFor("one running (the default)", () -> host.inFlight.get() == 1);

            DowndingFragment page = DowndingFragment.getInstance();
            ViewGroup syncCache = page.getView().findViewById(R.id.ll_sync_cache);
            syncCache.performClick();
            // The sync-cache row starts ConCurrentActivity for a result; the shadow records that
            // request instead of launching it, so the picker is built here from the recorded
            // intent.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ConCurrentActivity.class.getName(), started.intent.getComponent().getClassName());
            ConCurrentActivity picker = Robolectric.buildActivity(ConCurrentActivity.class, started.intent).setup().visible().get();
            RecyclerView rows = picker.findViewById(R.id.rl_list);
            assertEquals(3, rows.getAdapter().getItemCount());
            // The second of the three rows is expected to mean two at once, as the later checks of
            // getDownloadNumber and the row label show.
            rows.getChildAt(1).performClick();
            picker.onBackPressed();
            // The two activities are built separately, so the picker's result code and intent are
            // delivered to MyCacheActivity by hand; this is what makes the queue raise its limit.
            shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            // A second download can start only after the limit rises, while the first is still
            // held by the host.
            waitFor("two running", () -> host.inFlight.get() == 2);
            assertEquals(2, AppConfig.settings.getDownloadNumber());
            assertEquals("同时缓存个数(2)", ((TextView) syncCache.getChildAt(0)).getText().toString());
            // The third download is still in its queued state, 0, because both slots are taken.
            assertEquals(0, queued.get(2).getDowloadState());
            host.releaseAll();
            waitFor("all three done", () -> CacheManager.getInstance().getDownloadingList().isEmpty());
            // maxInFlight keeps the peak over the whole test, so this proves the third never ran
            // alongside the other two, even after the release.
            assertEquals(2, host.maxInFlight.get());
        } finally {
            host.stop();
        }
    }

    @Test
    public void tappingARowPausesItAndTappingAgainResumesFromThePartialFile() throws Exception {
        Downloads.setUp(true);
        Downloads.HoldingHost host = new Downloads.HoldingHost();
        try {
            Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
            DownloadData film = Downloads.download(910100, 1, host.url("film"));
            CacheManager.getInstance().addDownloads(Collections.singletonList(film));
            // Where the download is written; the name comes from the id that Downloads.download
            // builds, "910100_1".
            File partial = new File(RuntimeEnvironment.getApplication().getFilesDir(), CacheManager.VIDEO_FOLDER + "/" + film.getId() + ".mp4");
            RecyclerView rows = Downloads.list(DowndingFragment.getInstance());
            // Half of the 4000-byte file is 2000 bytes, the point where the host stops sending
            // until released.
            waitFor("half received", () -> partial.length() == host.file.length / 2 && rows.getChildCount() == 1);

            rows.getChildAt(0).performClick();
            // Read right after the click with no waitFor, so the paused state 2 is expected to be
            // set within the tap itself.
            assertEquals(2, film.getDowloadState());
            TextView status = rows.getChildAt(0).findViewById(R.id.tv_status);
            waitFor("shown paused", () -> "暂停".equals(status.getText().toString()));

            // The second tap resumes the same download; the helper checks it asks for the rest
            // from byte 2000 rather than starting over.
            rows.getChildAt(0).performClick();
            resumesWithARangeAndCompletes(host, partial, 910100);
        } finally {
            host.stop();
        }
    }

    @Test
    public void aDownloadCutOffByALostNetworkGoesOnWhenItReturns() throws Exception {
        Downloads.setUp(true);
        Downloads.HoldingHost host = new Downloads.HoldingHost();
        try {
            Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
            DownloadData film = Downloads.download(910300, 1, host.url("film"));
            CacheManager.getInstance().addDownloads(Collections.singletonList(film));
            File partial = new File(RuntimeEnvironment.getApplication().getFilesDir(), CacheManager.VIDEO_FOLDER + "/" + film.getId() + ".mp4");
            RecyclerView rows = Downloads.list(DowndingFragment.getInstance());
            waitFor("half received", () -> partial.length() == host.file.length / 2 && rows.getChildCount() == 1);

            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network at all, unlike Downloads.network(false), which reports a connected
            // carrier network.
            shadowOf(cm).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor("shown without network", () -> rows.getChildCount() == 1 && "当前无网络".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));

            // Back on Wi-Fi, the queue is expected to pick the cut-off download up again by
            // itself, with no tap.
            Downloads.network(true);
            resumesWithARangeAndCompletes(host, partial, 910300);
        } finally {
            host.stop();
        }
    }

    @Test
    public void aPausedDownloadStaysPausedWhenWifiReturns() throws Exception {
        Downloads.setUp(true);
        Downloads.HoldingHost host = new Downloads.HoldingHost();
        try {
            Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
            DownloadData first = Downloads.download(910400, 1, host.url("film1"));
            DownloadData second = Downloads.download(910400, 2, host.url("film2"));
            CacheManager.getInstance().addDownloads(Arrays.asList(first, second));
            RecyclerView rows = Downloads.list(DowndingFragment.getInstance());
            // Only the first runs because the limit is 1; both rows must exist before the first is
            // tapped.
            waitFor("first running", () -> host.inFlight.get() == 1 && rows.getChildCount() == 2);
            // Pausing the first frees the single slot, so the queue starts the second.
            rows.getChildAt(0).performClick();
            waitFor("second running", () -> second.getDowloadState() == 1);

            // On a carrier network, with downloads off Wi-Fi disallowed by setUp, the running
            // second download is held in state 6.
            Downloads.network(false);
            waitFor("second held for Wi-Fi", () -> second.getDowloadState() == 6);
            // Returning Wi-Fi should restart only the held download; the first keeps the paused
            // state 2 its tap gave it.
            Downloads.network(true);
            host.releaseAll();
            waitFor("second completed", () -> CacheManager.getInstance().isDownloaded(910400, 2));
            assertEquals(2, first.getDowloadState());
        } finally {
            host.stop();
        }
    }

    @Test
    public void aMissingFileFailsAndCarrierNetworksWaitUnlessAllowed() throws Exception {
        Downloads.setUp(true);
        Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
        // A path the main test server has no file for, so the download ends in state 3 with the
        // failure text in its row.
        DownloadData missing = Downloads.download(910200, 1, server.baseUrl() + "files/video/none.mp4");
        CacheManager.getInstance().addDownloads(Collections.singletonList(missing));
        RecyclerView rows = Downloads.list(DowndingFragment.getInstance());
        waitFor("failed", () -> missing.getDowloadState() == 3 && rows.getChildCount() == 1
                && "缓存失败，请重试".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));

        // Switches to a carrier network before queueing, so the next download is held as soon as
        // it is added.
        Downloads.network(false);
        DownloadData film = Downloads.download(910200, 2, server.baseUrl() + "files/video/sample.mp4");
        CacheManager.getInstance().addDownloads(Collections.singletonList(film));
        // Checked at once with no waitFor, so addDownloads itself is expected to put the download
        // into the held state 6.
        assertEquals(6, film.getDowloadState());
        AppConfig.settings.setDownloadWithoutWifi(true);
        // Allowing downloads off Wi-Fi alone does not restart the held download; startAll runs it
        // again under the new setting.
        CacheManager.getInstance().startAll();
        waitFor("downloaded on the carrier network", () -> CacheManager.getInstance().isDownloaded(910200, 2));
        // At least one, since the failed download does not complete but the second one does.
        assertTrue(CacheManager.getInstance().getCompletedList().size() >= 1);
    }

    /** The half-received "film" of video videoId is asked again from its half, and completes whole. */
    private void resumesWithARangeAndCompletes(Downloads.HoldingHost host, File partial, int videoId) throws Exception {
        // The host records each request as its path and Range header, e.g. "/film bytes=2000-" for
        // the 4000-byte file; the list is read under the same lock the host's threads add to it
        // with.
        waitFor("resumed with a range", () -> {
            synchronized (host.ranges) {
                return host.ranges.contains("/film bytes=" + host.file.length / 2 + "-");
            }
        });
        // Frees the held answer so the resumed request sends bytes 2000 to 3999.
        host.releaseAll();
        waitFor("completed", () -> CacheManager.getInstance().isDownloaded(videoId, 1));
        // Comparing the whole file proves the resume appended to the 2000 bytes already on disk
        // instead of writing from the start.
        assertArrayEquals(host.file, Files.readAllBytes(partial.toPath()));
    }
}
