/*
 * Opens the channel at index 2 of the home tab and takes its second section. It scrolls that
 * channel's list until the card titled with the section's name is bound, then taps the card's more
 * link. It then checks MoreActivity's title, its top-bar search, and the grid's paging: a first
 * page of 10 type-2 rows in non-increasing year order, then 12 rows after one more page, with no
 * further growth. HomeFeedTest's helpers reach the tab and its sections.
 */
package com.mh.movie.core.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.ui.activity.MoreActivity;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.fragment.MainFragment;
import com.mh.movie.core.mvp.ui.fragment.RecommendFragment;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3: "more" on a home-feed section opens its column as a paged grid. */
public class MoreActivityTest extends AppTestCase {

    @Test
    public void moreOnASectionOpensItsColumnAsAPagedGrid() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainFragment home = HomeFeedTest.open(host);
        TabLayout tabs = home.getView().findViewById(R.id.tl_tab_layout);
        waitFor("channel tabs", () -> tabs.getTabCount() == 5);
        tabs.getTabAt(2).select();
        RecommendFragment series = HomeFeedTest.channel(home, 2);
        waitFor("sections", () -> HomeFeedTest.sections(series).size() == 4);
        // Index 1 is the second section. Its first video must also head the grid that opens, which
        // ties the grid to this section.
        HomePageResponse section = HomeFeedTest.sections(series).get(1);
        RecyclerView cards = ((RecyclerWrapper<?>) series.getView().findViewById(R.id.recycler_view)).recyclerView;
        // Cards are bound lazily, so the list is scrolled in 40 px steps, at most 100 times, until
        // the titled card is on screen. If it never appears, moreLink returns null and the click
        // below throws, failing the test.
        for (int i = 0; i < 100 && moreLink(cards, section.getTitle()) == null; i++) {
            cards.scrollBy(0, 40);   // down to the section's card
        }
        moreLink(cards, section.getTitle()).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
        // The intent captured from the host is replayed into a new MoreActivity, since Robolectric
        // only records started activities.
        MoreActivity a = Robolectric.buildActivity(MoreActivity.class, started).setup().visible().get();
        assertEquals(section.getTitle(), ((Topbar) a.findViewById(R.id.topbar)).getTitle());
        a.findViewById(R.id.topbar_right_title).performClick();   // the top bar's search
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        BrowseTests.searchEmptyBox(search);   // no hint there: the empty box is refused with the app's message
        RecyclerWrapper<?> grid = a.findViewById(R.id.mcv_more);
        // The first page holds 10 rows. The later total of 12 means a second page of 2, which is
        // shorter than 10.
        waitFor("first page", () -> BrowseTests.rows(grid).size() == 10);
        List<QueryListBean> rows = BrowseTests.rows(grid);
        assertEquals(section.getQueryList().get(0).getVideoInfoId(), rows.get(0).getVideoInfoId());
        for (int i = 0; i < rows.size(); i++) {
            Store.Video v = BrowseTests.video(server, rows.get(i).getVideoInfoId());
            assertEquals(2, v.type);
            if (i > 0) {
                // The comparison uses >=, so neighbouring videos of the same year pass in either
                // order.
                assertTrue("newest first", BrowseTests.video(server, rows.get(i - 1).getVideoInfoId()).year >= v.year);
            }
        }
        grid.recyclerView.scrollBy(0, 100000);
        waitFor("second page", () -> BrowseTests.rows(grid).size() == 12);
        grid.recyclerView.scrollBy(0, 100000);   // the last page was short: nothing more is asked
        waitFor("still 12", () -> BrowseTests.rows(grid).size() == 12);
    }

    /** The "more" link of the card titled title among the list's cards. */
    private static View moreLink(RecyclerView cards, String title) {
        // Only attached children are scanned, so off-screen cards are never matched. The first
        // card whose title equals title wins.
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView t = cards.getChildAt(i).findViewById(R.id.tv_card_title);
            if (t != null && title.equals(t.getText().toString())) {
                return cards.getChildAt(i).findViewById(R.id.tv_card_more);
            }
        }
        return null;
    }
}
