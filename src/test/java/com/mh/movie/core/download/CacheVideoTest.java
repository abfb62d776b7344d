package com.mh.movie.core.download;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.activity.TvplayDetailActivity;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.fragment.CompletedFragment;
import com.mh.movie.core.mvp.ui.fragment.DowndingFragment;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1: a video cached from the player is listed as downloading, then completes with its size; edit mode deletes it. */
public class CacheVideoTest extends AppTestCase {

    @Test
    public void cachedFilmIsDownloadingThenCompletedWithItsSizeAndEditModeDeletesIt() throws Exception {
        TestUsers.loggedIn(server);
        Downloads.setUp(false);   // on a carrier network, downloads wait for Wi-Fi
        MyCacheActivity activity = Robolectric.buildActivity(MyCacheActivity.class).setup().visible().get();
        Store.Video film = Downloads.video(server.store(), 1);
        List<DownloadData> queued = Downloads.cacheFromPlayer(film, 1);
        RecyclerView downloading = Downloads.list(DowndingFragment.getInstance());
        waitFor("listed as downloading", () -> downloading.getAdapter().getItemCount() == 1 && downloading.getChildCount() == 1);
        assertEquals(6, queued.get(0).getDowloadState());
        assertEquals(queued.get(0).getStateText(), ((TextView) downloading.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        Downloads.network(true);
        RecyclerView completed = Downloads.list(CompletedFragment.getInstance());
        waitFor("completed", () -> downloading.getAdapter().getItemCount() == 0 && completed.getChildCount() == 1);
        DownloadData done = (DownloadData) ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData().get(0);
        File file = new File(done.getLocalUrl());
        assertArrayEquals(Downloads.fetch(queued.get(0).getVideoUrl()), Files.readAllBytes(file.toPath()));
        assertEquals(file.length(), done.getTotalSize());
        TextView size = completed.getChildAt(0).findViewById(R.id.tv_length);
        assertEquals(CommonTools.Byte2KByte(file.length()) + "M", size.getText().toString());

        // edit mode on the completed page: select the row and delete it
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        ((Topbar) activity.findViewById(R.id.topbar)).getRightTextView().performClick();
        completed.getChildAt(0).performClick();
        clickText(CompletedFragment.getInstance().getView(), "删除 (1)");
        waitFor("deleted", () -> completed.getAdapter().getItemCount() == 0);
        assertFalse(file.exists());
        assertFalse(CacheManager.getInstance().isDownloaded(done.getVideoInfoId(), done.getVideoId()));
    }

    @Test
    public void episodesOfASeriesAreGroupedAndDeletedOnTheSeriesScreen() {
        TestUsers.loggedIn(server);
        Downloads.setUp(true);
        Robolectric.buildActivity(MyCacheActivity.class).setup().visible();
        Store.Video series = Downloads.video(server.store(), 2);
        Downloads.cacheFromPlayer(series, 2);
        RecyclerView completed = Downloads.list(CompletedFragment.getInstance());
        waitFor("both episodes completed", () -> {
            List<?> rows = ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData();
            return rows.size() == 1 && rows.get(0) instanceof DownloadTVData && ((DownloadTVData) rows.get(0)).getTvList().size() == 2;
        });
        waitFor("row shown", () -> completed.getChildCount() == 1);
        assertEquals("2", ((TextView) completed.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        DownloadTVData tv = (DownloadTVData) ((BaseRecyclerAdapter<?>) completed.getAdapter()).getData().get(0);
        File first = new File(tv.getTvList().get(0).getLocalUrl());
        assertTrue(first.exists());

        // the series row opens its episodes; deleting one in edit mode removes its file
        completed.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvplayDetailActivity.class.getName(), open.getComponent().getClassName());
        TvplayDetailActivity detail = Robolectric.buildActivity(TvplayDetailActivity.class, open).setup().visible().get();
        RecyclerView episodes = detail.findViewById(R.id.wrapper);
        waitFor("episodes listed", () -> episodes.getChildCount() == 2);
        ((Topbar) detail.findViewById(R.id.topbar)).getRightTextView().performClick();
        episodes.getChildAt(0).performClick();
        clickText(detail.getWindow().getDecorView(), "删除 (1)");
        waitFor("episode deleted", () -> episodes.getAdapter().getItemCount() == 1);
        assertFalse(first.exists());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, ((DownloadTVData) CacheManager.getInstance().getCompletedList().get(0)).getTvList().size());
    }

    /** Clicks the view under root whose text is text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shown with text " + text, v != null && v.isShown());
        v.performClick();
    }

    private static View find(View v, String text) {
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
