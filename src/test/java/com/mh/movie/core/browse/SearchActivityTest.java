/*
 * Robolectric tests of the search screen against the test server's Store. Each test opens
 * SearchActivity with the same extras and uses waitFor for the asynchronous loads. It then
 * compares the rows shown, the toasts and the history labels with titles counted or picked from
 * the store. The helpers open, results and titlesWith are shared by the tests; titlesWith supplies
 * the expected result counts.
 */
package com.mh.movie.core.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.widget.LabelsView;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B4: hot-word tabs, suggestions while typing, paged results, the stored history and refused queries. */
public class SearchActivityTest extends AppTestCase {

    /**
     * setup().visible() lays the screen out, so RecyclerViews bind view holders that the tests can
     * read and click.
     */
    private static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("world", "Paper").putExtra("videoType", 1);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    private static List<SearchResponse> results(SearchActivity a) {
        // The results live in the RecyclerView held by LoadMoreWrapper, not in the wrapper view
        // itself.
        return BrowseTests.rows(((LoadMoreWrapper<?>) a.findViewById(R.id.recycler_search_result)).recyclerView);
    }

    /**
     * Counts the store's titles that contain word, ignoring case: titles "Garden Party" and "The
     * garden" give 2 for "Garden".
     */
    private int titlesWith(String word) {
        int n = 0;
        for (Store.Video v : server.store().videos.values()) {
            n += v.title.toLowerCase().contains(word.toLowerCase()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aWordListsTheTitlesHoldingItAndIsKeptInTheHistory() {
        SearchActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tl_tab_layout);
        // The hot-word tabs come from the server, so the test waits for all five before reading
        // the first one's text.
        waitFor("hot word tabs", () -> tabs.getTabCount() == 5);
        assertEquals("Hot", tabs.getTabAt(0).getText().toString());

        EditText input = a.findViewById(R.id.et_search_input);
        input.setText("Garden");
        RecyclerView suggestions = a.findViewById(R.id.rv_search_suggestion);
        waitFor("suggestions", () -> !BrowseTests.rows(suggestions).isEmpty());
        // Each suggestion must contain the typed word as typed, with the same case.
        for (Object s : BrowseTests.rows(suggestions)) {
            assertTrue(s.toString(), s.toString().contains("Garden"));
        }

        BrowseTests.click(a.findViewById(R.id.tv_search_start));
        // The first page holds at most 10 results: 23 matching titles give 10 expected, 4 give 4.
        int expected = Math.min(10, titlesWith("Garden"));
        waitFor("first page of results", () -> results(a).size() == expected);
        for (SearchResponse r : results(a)) {
            assertTrue(r.getTitle(), r.getTitle().contains("Garden"));
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_search_result).getVisibility());
        // A second page only exists when more than 10 titles match; scrolling 100000 px reaches
        // the list's end and makes the wrapper load more, so 23 matches give 20 rows.
        if (titlesWith("Garden") > 10) {
            ((LoadMoreWrapper<?>) a.findViewById(R.id.recycler_search_result)).recyclerView.scrollBy(0, 100000);
            waitFor("second page", () -> results(a).size() == Math.min(20, titlesWith("Garden")));
        }

        // the query is kept: a new search screen shows it first in the history
        SearchActivity again = open();
        LabelsView labels = again.findViewById(R.id.labels);
        // The most recent query is the first label in the history.
        assertEquals("Garden", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_search_history).getVisibility());
    }

    @Test
    public void anEmptyOrSymbolQueryIsRefusedATypedTitleFound() {
        SearchActivity a = open();
        EditText input = a.findViewById(R.id.et_search_input);
        // An empty query is refused with a toast; the count taken next lets the symbol-only query
        // prove it showed exactly one more.
        input.setText("");
        BrowseTests.click(a.findViewById(R.id.tv_search_start));
        assertEquals("请输入中文英文或者数字！", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        input.setText("@#");
        BrowseTests.click(a.findViewById(R.id.tv_search_start));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Runs the main looper's due tasks so anything the refused query had posted has run before
        // the results are checked as empty.
        shadowIdle();
        assertTrue(results(a).isEmpty());

        // a title as typed is accepted and the keyboard's search key finds its video
        String title = server.store().videos.values().stream().map(v -> v.title).filter(t -> t.length() <= 15).findFirst().get();
        input.setText(title);
        // IME_ACTION_SEARCH is what the keyboard's search key sends.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the typed title's video", () -> results(a).stream().anyMatch(r -> title.equals(r.getTitle())));
    }

    @Test
    public void aHotWordTabEntryStartsASearch() {
        SearchActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tl_tab_layout);
        waitFor("hot word tabs", () -> tabs.getTabCount() == 5);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.vp_search_label);
        // Waits until the first pager page has its rank RecyclerView with a bound holder at
        // position 0, so the click below hits a real row.
        waitFor("rank list", () -> {
            View page = pager.getChildCount() > 0 ? pager.getChildAt(0).findViewById(R.id.load_more) : null;
            return page != null && ((RecyclerView) page).findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView rank = pager.getChildAt(0).findViewById(R.id.load_more);
        // The row's data is read before the click, because the click starts a search.
        Object first = BrowseTests.rows(rank).get(0);
        rank.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Rank rows hold SearchTabBean.RankListBean entries; the entry's title is the hot word.
        String word = ((com.mh.movie.core.mvp.model.entity.SearchTabBean.RankListBean) first).getTitle();
        // the box holds at most 15 characters (its length filter); the search uses the whole word
        assertEquals(word.substring(0, Math.min(15, word.length())), ((EditText) a.findViewById(R.id.et_search_input)).getText().toString());
        waitFor("results", () -> !results(a).isEmpty());
    }

    @Test
    public void theKeyboardSearchesAWordTypedAfterAPickedSuggestion() {
        SearchActivity a = open();
        EditText input = a.findViewById(R.id.et_search_input);
        input.setText("Garden");
        RecyclerView suggestions = a.findViewById(R.id.rv_search_suggestion);
        // Waits for a bound holder, not just for data, since the first suggestion is clicked
        // through its view.
        waitFor("suggestions", () -> suggestions.findViewHolderForAdapterPosition(0) != null);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the suggestion's results", () -> !results(a).isEmpty());

        String title = server.store().videos.values().stream().map(v -> v.title)
                .filter(t -> t.length() <= 15 && !t.contains("Garden")).findFirst().get();
        input.setText(title);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the typed title's video", () -> results(a).stream().anyMatch(r -> title.equals(r.getTitle())));
    }

    @Test
    public void theRankListsAreShownAgainWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("world", "Paper").putExtra("videoType", 1);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible();
        // Waits for the tabs before recreating, so the rank pages exist when the state is saved.
        waitFor("hot word tabs", () -> ((TabLayout) screen.get().findViewById(R.id.tl_tab_layout)).getTabCount() == 5);
        // as on a rotation: the system rebuilds the screen and its rank pages from the saved state
        screen.recreate();
        android.support.v4.view.ViewPager pager = screen.get().findViewById(R.id.vp_search_label);
        // Rows in the first page after recreation show that the rank lists were loaded or restored
        // for the new screen.
        waitFor("rank list after recreation", () -> pager.getChildCount() > 0
                && !BrowseTests.rows((RecyclerView) pager.getChildAt(0).findViewById(R.id.load_more)).isEmpty());
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
