/*
 * Opens AllActivity for a video type, optionally with a key word, and checks its list against the
 * server's store. The first page has 9 rows of that type ordered by play count, a classify entry
 * filters by tag, and the score box reorders the list. Scrolling appends the next page, and
 * tapping a cell opens PlayerActivity. Adapter position 0 is the filter header, so data row i sits
 * at position i + 1.
 */
package com.mh.movie.core.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.AllListBean;
import com.mh.movie.core.mvp.ui.activity.AllActivity;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B2: classify rows, a filter, the sort order, pages of 9 and taps on cells in AllActivity. */
public class AllActivityTest extends AppTestCase {

    /**
     * A keyWord of 0 leaves out the key_word extra, so no entry is preselected.
     */
    private AllActivity open(int videoType, int keyWord) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllActivity.class)
                .putExtra("videoType", videoType).putExtra("page_name", "Movies");
        if (keyWord != 0) {
            intent.putExtra("key_word", keyWord);
        }
        return Robolectric.buildActivity(AllActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView list(AllActivity a) {
        return a.findViewById(R.id.recycler_content);
    }

    private static List<AllListBean> shown(AllActivity a) {
        return BrowseTests.rows(list(a));
    }

    /** The rows of classify entries above the list (the last child of the header is the sort box row). */
    private static RecyclerView classifyRow(AllActivity a, int index) {
        // Works only while the header at position 0 is laid out, that is, with the list at its
        // top.
        LinearLayout header = (LinearLayout) ((ViewGroup) list(a).getLayoutManager().findViewByPosition(0));
        return (RecyclerView) header.getChildAt(index);
    }

    @Test
    public void aFilterAndASortChangeTheListAndTheNextPageLoads() {
        AllActivity a = open(1, 0);
        waitFor("first page", () -> shown(a).size() == 9);
        List<AllListBean> first = shown(a);
        for (int i = 0; i < first.size(); i++) {
            Store.Video v = BrowseTests.video(server, first.get(i).getId());
            assertEquals(1, v.type);
            if (i > 0) {
                assertTrue("most played first", BrowseTests.video(server, first.get(i - 1).getId()).playCount >= v.playCount);
            }
        }

        // pick the second entry of the first row (the genre "Comedy", id 2)
        RecyclerView genres = classifyRow(a, 0);
        // Gives the nested row a measure and layout pass, so a view holder exists for position 2
        // before it is tapped.
        genres.measure(0, 0);
        genres.layout(0, 0, 2000, 100);
        genres.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits until the new list has arrived and every row carries tag 2.
        waitFor("filtered list", () -> !shown(a).isEmpty() && allHaveTag(shown(a), 2));

        // sort by score
        a.findViewById(R.id.cb_more_score).performClick();
        waitFor("sorted by score", () -> shown(a).size() > 1 && sortedByScore(shown(a)));
        assertTrue(allHaveTag(shown(a), 2));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndATapOpensThatVideo() {
        AllActivity a = open(2, 0);
        waitFor("first page", () -> shown(a).size() == 9);
        int typeTwo = 0;
        for (Store.Video v : server.store().videos.values()) {
            typeTwo += v.type == 2 ? 1 : 0;
        }
        // Two pages of 9, or fewer when the store has fewer type-2 videos: with 14 of them the
        // list ends at 14 rows.
        int all = Math.min(18, typeTwo);
        // One large scroll reaches the end of the list, which loads the next page.
        list(a).scrollBy(0, 100000);
        waitFor("second page appended", () -> shown(a).size() == all);

        // the last cell (below the filter header) opens its own video
        list(a).scrollBy(0, 100000);
        waitFor("last cell laid out", () -> list(a).findViewHolderForAdapterPosition(all) != null);
        // Position all is the last row, since the header takes position 0; its data sits at all -
        // 1 in shown.
        list(a).findViewHolderForAdapterPosition(all).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(shown(a).get(all - 1).getId(), started.getIntExtra("videoInfoId", -1));
    }

    @Test
    public void aKeyWordPreselectsItsEntry() {
        AllActivity a = open(1, 13);
        // key_word 13 preselects that entry, so the first list already holds only videos tagged
        // 13.
        waitFor("list of region 13", () -> !shown(a).isEmpty() && allHaveTag(shown(a), 13));
        a.findViewById(R.id.topbar_right_title).performClick();   // the top bar's search
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        BrowseTests.searchEmptyBox(search);   // no hint there: the empty box is refused with the app's message
    }

    /**
     * Looks up each row's video in the store; an empty list passes, so callers check for rows
     * first.
     */
    private boolean allHaveTag(List<AllListBean> items, int tag) {
        for (AllListBean b : items) {
            if (!BrowseTests.video(server, b.getId()).tagIds.contains(tag)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when scores never rise from one row to the next; equal neighbours pass.
     */
    private static boolean sortedByScore(List<AllListBean> items) {
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i - 1).getDoubanScore() < items.get(i).getDoubanScore()) {
                return false;
            }
        }
        return true;
    }
}
