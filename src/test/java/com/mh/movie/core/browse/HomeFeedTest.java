/*
 * Drives the main screen against the test server and checks the home tab against the server's
 * store. It covers the channel tabs, each channel's paged sections (whose card titles must match
 * the store's videos), the banner header and the load-more footer. It also checks the search hint
 * drawn from the type-1 titles, that hint being carried into SearchActivity, and the Movies
 * channel's category shortcuts opening AllActivity. The static helpers open, channel and sections
 * are reused by MoreActivityTest, so they must work for any channel index and before a fragment's
 * view exists.
 */
package com.mh.movie.core.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.ui.activity.AllActivity;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.fragment.MainFragment;
import com.mh.movie.core.mvp.ui.fragment.RecommendFragment;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1: the home tab (MainFragment) lists the server's channels, each a RecommendFragment with its
 * banners and sections; the hot list gives the search hint; a channel shows its category shortcuts.
 * It starts from MainActivity, whose first tab is the home tab.
 */
public class HomeFeedTest extends AppTestCase {

    /** The app's main screen; its home tab is the MainFragment. */
    static MainFragment open(MainActivity main) {
        // The home tab is looked up by the fragment tag "tab0", so the cast holds only while
        // MainActivity adds its first tab under that tag; before that the lookup gives null.
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /**
     * Index 0 is the first channel tab. The cast assumes the pager's adapter is a
     * FragmentStatePagerAdapter whose items are RecommendFragments.
     */
    static RecommendFragment channel(MainFragment home, int index) {
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        return (RecommendFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    static List<HomePageResponse> sections(Fragment f) {
        // An empty list until the view exists lets waitFor poll sections(...).size() before the
        // fragment is laid out, instead of failing with a NullPointerException.
        if (f.getView() == null) {
            return new ArrayList<>();
        }
        RecyclerWrapper<?> list = f.getView().findViewById(R.id.recycler_view);
        return BrowseTests.rows(list);
    }

    @Test
    public void theHomeTabListsTheServersVideosByChannel() {
        // setup() runs create, start and resume, and visible() attaches the window so views are
        // measured and laid out. The scrolling and isShown checks below depend on that.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainFragment home = open(host);
        TabLayout tabs = home.getView().findViewById(R.id.tl_tab_layout);
        // The tabs only appear after the server's channel response, so the count is polled rather
        // than read once.
        waitFor("channel tabs", () -> tabs.getTabCount() == 5);
        assertEquals("Recommended", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Movies", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        // the first channel: banners, then the first page of 4 sections of the server's videos
        RecommendFragment first = channel(home, 0);
        // The first page of a channel is 4 sections. Each card's title is then checked against the
        // store's video with the same id.
        waitFor("sections of the first channel", () -> sections(first).size() == 4);
        waitFor("a card", () -> first.getView().findViewById(R.id.tv_duration) != null);
        assertFalse(first.getView().findViewById(R.id.tv_duration).isShown());   // no card fills a duration row
        for (HomePageResponse section : sections(first)) {
            assertTrue(section.getQueryList().size() > 0);
            for (QueryListBean q : section.getQueryList()) {
                assertEquals(q.getTitle(), BrowseTests.video(server, q.getVideoInfoId()).title);
            }
        }
        // the channel's banners: the header of its list holds one page per banner of the server
        RecyclerWrapper<?> firstList = first.getView().findViewById(R.id.recycler_view);
        waitFor("banner header", () -> firstList.recyclerView.findViewById(R.id.b_main_movie) != null);
        BGABanner banner = firstList.recyclerView.findViewById(R.id.b_main_movie);
        assertEquals(3, banner.getChildCount());
        // a full first page of 4 sections leaves the list's footer loading, not "no more"
        for (int i = 0; i < 1000 && firstList.recyclerView.findViewById(R.id.rl_loading_for_more) == null; i++) {
            firstList.recyclerView.scrollBy(0, 20);
        }
        assertEquals(View.VISIBLE, firstList.recyclerView.findViewById(R.id.rl_loading_for_more).getVisibility());
        assertEquals(View.GONE, firstList.recyclerView.findViewById(R.id.rl_no_data).getVisibility());
        // scrolling to the end loads the next page of sections, the last one
        firstList.recyclerView.scrollBy(0, 100000);
        waitFor("all 7 sections", () -> sections(first).size() == 7);
        assertEquals(View.VISIBLE, firstList.recyclerView.findViewById(R.id.rl_no_data).getVisibility());

        // the hot list of movies gives the search hint
        List<String> hot = new ArrayList<>();
        // The hint may be any type-1 title, so the test collects them all and waits until the hint
        // equals one of them.
        for (Store.Video v : server.store().videos.values()) {
            if (v.type == 1) {
                hot.add(v.title);
            }
        }
        TextView hint = home.getView().findViewById(R.id.tv_main_search);
        waitFor("search hint", () -> hot.contains(hint.getText().toString()));
        // the search panel opens the search screen with that hint
        BrowseTests.click(home.getView().findViewById(R.id.search_pannel));
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // started activity.
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(hint.getText().toString(), search.getStringExtra("world"));
        // the keyboard's search key on the empty box searches the hint and finds its video
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();
        ((EditText) searching.findViewById(R.id.et_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = ((LoadMoreWrapper<?>) searching.findViewById(R.id.recycler_search_result)).recyclerView;
        waitFor("the hint's video found", () -> BrowseTests.<SearchResponse>rows(results).stream()
                .anyMatch(r -> hint.getText().toString().equals(r.getTitle())));

        // the Movies channel lists movies only and shows two category shortcuts
        tabs.getTabAt(1).select();
        TextView shortcut = home.getView().findViewById(R.id.tv_search_1);
        assertEquals(View.VISIBLE, shortcut.getVisibility());
        assertEquals("Action", shortcut.getText().toString());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tv_search_2).getVisibility());
        RecommendFragment movies = channel(home, 1);
        waitFor("movie sections", () -> sections(movies).size() == 4);
        for (HomePageResponse section : sections(movies)) {
            for (QueryListBean q : section.getQueryList()) {
                assertEquals(1, BrowseTests.video(server, q.getVideoInfoId()).type);
            }
        }

        // a shortcut opens AllActivity on that category
        BrowseTests.click(shortcut);
        // The "Action" shortcut starts AllActivity with key_word 1 and videoType 1. Both are read
        // with default 0, so a missing extra fails the check.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AllActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("key_word", 0));
        assertEquals(1, started.getIntExtra("videoType", 0));
    }
}
