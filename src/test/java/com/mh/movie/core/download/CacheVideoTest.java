/*
 * Exercises video caching through the player's cache panel. Tapping a film caches its playlist and
 * segments into a folder, and the film then plays from the completed list. Select all on a series
 * caches three episodes grouped into one row, which its detail screen can delete one by one. A
 * cache file written before startup makes the panel report the film as already cached. cachePanel
 * sets up the main screen and player for each test, and clickText and find locate buttons by their
 * shown text.
 */
package com.mh.movie.core.download;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.activity.TvplayDetailActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.fragment.CompletedFragment;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.mh.movie.core.mvp.ui.widget.cache.CacheView;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1: in the player's cache panel one tap caches a film, "select all" and the download button cache
 * the episodes of a series; a cached video is its playlist with its segments and plays from the
 * completed list; edit modes delete.
 */
public class CacheVideoTest extends AppTestCase {

    /**
     * The player of video opened after the main screen (which keeps the exchange centre's goods), its
     * cache button tapped: the cache panel with the episodes listed.
     */
    private static CacheView cachePanel(Store.Video video) {
        // The MainActivity built here is discarded. The wait ensures the goods table matches the
        // store's commodity count before the player opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("goods kept", () -> new Select().from(TableCommodity.class).d().size() == server.store().commodities.size());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("columnId", 0).putExtra("videoInfoId", (int) video.id);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().visible().get();
        MHPlayerLogicView view = player.findViewById(R.id.mh_video_player);
        waitFor("player playing", view::isPlaying);
        player.findViewById(R.id.ll_player_detail_download_cache).performClick();
        CacheView panel = player.findViewById(R.id.cv_cache_view);
        RecyclerView parts = panel.findViewById(R.id.recycler_cache_part);
        // The episode rows arrive asynchronously; a panel with no bound rows would make the
        // first-row clicks fail.
        waitFor("episodes listed", () -> parts.getChildCount() > 0);
        return panel;
    }

    @Test
    public void aTapCachesAFilmWhoseFolderHoldsItsPlaylistAndSegmentsAndItPlaysFromTheCompletedList() throws Exception {
        TestUsers.loggedIn(server);
        Downloads.setUp(true);
        Store.Video film = Downloads.video(server.store(), 1);
        CacheView panel = cachePanel(film);
        ((RecyclerView) panel.findViewById(R.id.recycler_cache_part)).getChildAt(0).performClick();
        // Completion is polled on CacheManager by video id and first episode id, not through the
        // UI.
        waitFor("cached", () -> CacheManager.getInstance().isDownloaded(film.id, film.episodes.get(0).id));

        // the panel's cache button opens the cache screen; the completed page lists the film
        panel.findViewById(R.id.ll_go_down).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCacheActivity.class.getName(), open.getComponent().getClassName());
        MyCacheActivity cache = Robolectric.buildActivity(MyCacheActivity.class, open).setup().visible().get();
        RecyclerView completed = Downloads.list(CompletedFragment.getInstance());
        waitFor("completed", () -> completed.getChildCount() == 1);
        DownloadData done = (DownloadData) ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData().get(0);
        File playlist = new File(done.getLocalUrl());
        // The total starts with the playlist's own size and adds each segment's size. It is
        // divided by 1024 before Byte2KByte, and the shown text carries an "M" suffix.
        long bytes = playlist.length();
        int segments = 0;
        // The playlist is read as UTF-8 and split on newlines. Lines starting with # are tags;
        // every other line names a segment file in the playlist's folder.
        for (String name : new String(Files.readAllBytes(playlist.toPath()), "UTF-8").split("\n")) {
            if (name.startsWith("#")) continue;
            File segment = new File(playlist.getParentFile(), name);
            assertArrayEquals(Downloads.fetch(URI.create(done.getVideoUrl()).resolve("../segment.ts").toString()),
                    Files.readAllBytes(segment.toPath()));
            bytes += segment.length();
            segments++;
        }
        assertEquals(3, segments);
        TextView size = completed.getChildAt(0).findViewById(R.id.tv_length);
        assertEquals(CommonTools.Byte2KByte(bytes / 1024) + "M", size.getText().toString());

        completed.getChildAt(0).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built without visible(); only the player's URL and playing state are checked.
        PlayerActivity local = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        MHPlayerLogicView view = local.findViewById(R.id.mh_video_player);
        waitFor("the cached playlist playing", () -> done.getLocalUrl().equals(view.getUrl()) && view.isPlaying());

        // edit mode on the completed page: select the row and delete it
        ((ViewPager) cache.findViewById(R.id.pager)).setCurrentItem(1);
        ((Topbar) cache.findViewById(R.id.topbar)).getRightTextView().performClick();
        completed.getChildAt(0).performClick();
        clickText(CompletedFragment.getInstance().getView(), "删除 (1)");
        waitFor("deleted", () -> completed.getAdapter().getItemCount() == 0);
        // Both the playlist and the segment file named by the row's id with -0.ts must be gone.
        assertFalse(playlist.exists() || new File(playlist.getParentFile(), done.getId() + "-0.ts").exists());
    }

    @Test
    public void selectAllCachesASeriesWhoseEpisodesAreGroupedAndDeletedOnTheSeriesScreen() {
        TestUsers.loggedIn(server);
        Downloads.setUp(true);
        Store.Video series = Downloads.video(server.store(), 2);
        CacheView panel = cachePanel(series);
        // a new user may cache three episodes: select all picks the first three, and the cache button confirms them
        TextView go = (TextView) ((ViewGroup) panel.findViewById(R.id.ll_go_down)).getChildAt(0);
        assertEquals("查看缓存", go.getText().toString());
        panel.findViewById(R.id.ll_select_all).performClick();
        assertEquals("确定缓存", go.getText().toString());
        panel.findViewById(R.id.ll_go_down).performClick();
        // Built without an intent. CompletedFragment.getInstance() then returns the fragment this
        // screen shows.
        Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
        RecyclerView completed = Downloads.list(CompletedFragment.getInstance());
        // The three episodes must form one DownloadTVData row, not three separate rows.
        waitFor("three episodes completed", () -> {
            List<?> rows = ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData();
            return rows.size() == 1 && rows.get(0) instanceof DownloadTVData && ((DownloadTVData) rows.get(0)).getTvList().size() == 3;
        });
        waitFor("row shown", () -> completed.getChildCount() == 1);
        assertEquals("3", ((TextView) completed.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals(series.title, ((TextView) completed.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        DownloadTVData tv = (DownloadTVData) ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData().get(0);
        File first = new File(tv.getTvList().get(0).getLocalUrl());
        assertTrue(first.exists());

        // the series row opens its episodes; deleting one in edit mode removes its file
        completed.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvplayDetailActivity.class.getName(), open.getComponent().getClassName());
        TvplayDetailActivity detail = Robolectric.buildActivity(TvplayDetailActivity.class, open).setup().visible().get();
        RecyclerView episodes = detail.findViewById(R.id.wrapper);
        // Waits until the three episodes are both in the adapter and bound, since the click below
        // needs a child view.
        waitFor("episodes listed", () -> episodes.getAdapter().getItemCount() == 3 && episodes.getChildCount() > 0);
        ((Topbar) detail.findViewById(R.id.topbar)).getRightTextView().performClick();
        episodes.getChildAt(0).performClick();
        clickText(detail.getWindow().getDecorView(), "删除 (1)");
        waitFor("episode deleted", () -> episodes.getAdapter().getItemCount() == 2);
        assertFalse(first.exists());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        // The CacheManager's completed list also drops to 2, so the deletion reaches the manager
        // and not just this screen's adapter.
        assertEquals(2, ((DownloadTVData) CacheManager.getInstance().getCompletedList().get(0)).getTvList().size());
    }

    @Test
    public void afterARestartThePanelShowsTheCachedFilmCachedAndTheMyPageListsIt() throws Exception {
        TestUsers.loggedIn(server);
        Store.Video film = Downloads.video(server.store(), 1);
        // the cache an earlier run left: the film finished, in the cache's store file
        DownloadData done = Downloads.download(film.id, film.episodes.get(0).id, server.baseUrl() + "film.m3u8");
        done.setDowloadState(4);
        // The JSON file is written before any activity is built, so it is on disk when the app
        // starts. It holds one completed array with the Gson form of the download.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mahua/downloads.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"completed\":[" + new Gson().toJson(done) + "]}").getBytes("UTF-8"));

        Downloads.network(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.EXTERNAL_GROUP);
        CacheView panel = cachePanel(film);
        ((RecyclerView) panel.findViewById(R.id.recycler_cache_part)).getChildAt(0).performClick();
        // Tapping the already cached episode only yields the cached-complete toast.
        waitFor("told it is cached", () -> "该视频已缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView offline = TestUsers.myTab(main).findViewById(R.id.mt_offline_cache).findViewById(R.id.rv_list);
        // The offline-cache list on the user's tab holds exactly the one finished download.
        assertEquals(1, offline.getAdapter().getItemCount());
    }

    /** Clicks the view under root whose text is text. */
    static void clickText(View root, String text) {
        // The view must be both found and shown, otherwise the assertion fails with the missing
        // text.
        View v = find(root, text);
        assertTrue("no view shown with text " + text, v != null && v.isShown());
        v.performClick();
    }

    private static View find(View v, String text) {
        // Searches depth first, checking a view before its children, and returns the first
        // TextView whose text equals text exactly; it returns null when none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
