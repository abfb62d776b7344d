/*
 * Launches TagActivity and LikeActivity with the extras the player sends and checks their lists
 * against the server's store. The tag list must hold only videos tagged with id 2, the tag
 * "Comedy" is expected to name. The like list must hold other videos of the seed's type. Picking a
 * row sets a result code and a videoInfoId extra on the screen's result.
 */
package com.mh.movie.core.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.ui.activity.player.LikeActivity;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.activity.player.TagActivity;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5: a tag lists its videos and a pick returns its id; guess-you-like lists videos like the current one. */
public class TagAndLikeTest extends AppTestCase {

    /**
     * Both screens keep their rows in a LoadMoreWrapper with id mcv_more; this returns its inner
     * RecyclerView.
     */
    private static RecyclerView list(Activity a) {
        return ((LoadMoreWrapper<?>) a.findViewById(R.id.mcv_more)).recyclerView;
    }

    @Test
    public void aTagListsItsVideosAndAPickReturnsItsId() {
        // the Intent PlayerActivity builds for a tapped label
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("content", "Comedy");
        TagActivity a = Robolectric.buildActivity(TagActivity.class, intent).setup().visible().get();
        int tagged = 0;
        for (Store.Video v : server.store().videos.values()) {
            tagged += v.tagIds.contains(2) ? 1 : 0;
        }
        // Pages hold 10 rows. For example, 14 tagged videos give 10 rows first and min(20, 14) =
        // 14 after the next page.
        int firstPage = Math.min(10, tagged);
        waitFor("tag results", () -> BrowseTests.rows(list(a)).size() == firstPage);
        List<SearchResponse> rows = BrowseTests.rows(list(a));
        for (SearchResponse r : rows) {
            assertTrue(r.getTitle(), BrowseTests.video(server, r.getId()).tagIds.contains(2));
        }
        if (tagged > 10) {
            list(a).scrollBy(0, 100000);
            int all = Math.min(20, tagged);
            waitFor("next page", () -> BrowseTests.rows(list(a)).size() == all);
            // Scrolling back to the top gives position 0 a view holder again, which the click
            // below needs.
            list(a).scrollBy(0, -100000);
        }

        assertTrue(a.findViewById(R.id.topbar_left_icon).isShown());   // the top bar's back
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The requestCodeTag constant is returned as the result code, and the picked row's id
        // comes back as the int extra videoInfoId.
        assertEquals(PlayerActivity.requestCodeTag, shadowOf(a).getResultCode());
        assertEquals(rows.get(0).getId(), shadowOf(a).getResultIntent().getIntExtra("videoInfoId", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void guessYouLikeListsOtherVideosOfTheTypeAndAPickReturnsItsId() {
        // The seed is the first type-2 video in the store's iteration order. If there is none,
        // seed.id throws.
        Store.Video seed = null;
        for (Store.Video v : server.store().videos.values()) {
            if (v.type == 2 && seed == null) {
                seed = v;
            }
        }
        long seedId = seed.id;
        // the Intent PlayerPresenter.startLike builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeActivity.class)
                .putExtra("videoInfoId", (int) seedId).putExtra("type", 2);
        LikeActivity a = Robolectric.buildActivity(LikeActivity.class, intent).setup().visible().get();
        waitFor("liked videos", () -> !BrowseTests.rows(list(a)).isEmpty());
        List<QueryListBean> rows = BrowseTests.rows(list(a));
        for (QueryListBean q : rows) {
            // The seed itself must not appear among the liked videos.
            assertNotEquals(seedId, (long) q.getVideoInfoId());
            assertEquals(2, BrowseTests.video(server, q.getVideoInfoId()).type);
        }
        assertTrue(a.findViewById(R.id.topbar_left_icon).isShown());
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        // This screen answers with requestCodeLogin as its result code.
        assertEquals(PlayerActivity.requestCodeLogin, shadowOf(a).getResultCode());
        assertEquals(rows.get(0).getVideoInfoId(), shadowOf(a).getResultIntent().getIntExtra("videoInfoId", -1));
    }
}
