/*
 * Helpers for the browse tests: rows reads the data behind a list's adapter, or behind a
 * RecyclerWrapper's inner adapter. click and searchEmptyBox drive screens, and video finds a row's
 * video in the server's store.
 */
package com.mh.movie.core.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;

import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Little helpers of the browse tests: the rows of a list and the store's video of an id. */
final class BrowseTests {
    private BrowseTests() {
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        // A list with no adapter yet gives an empty list, so waiting callers can poll before the
        // first page arrives.
        return list.getAdapter() == null ? java.util.Collections.<T>emptyList()
                : ((BaseRecyclerAdapter<T>) list.getAdapter()).getData();
    }

    /** The rows of a RecyclerWrapper (its list shows them behind a footer adapter). */
    static <T> List<T> rows(RecyclerWrapper<?> wrapper) {
        // RecyclerWrapper keeps the data adapter in a private field named adapter, read here by
        // reflection.
        BaseRecyclerAdapter<T> adapter = ReflectionHelpers.getField(wrapper, "adapter");
        return adapter == null ? java.util.Collections.<T>emptyList() : adapter.getData();
    }

    /**
     * Clicks a view bound by ButterKnife @OnClick: its debouncer ignores clicks until the main looper
     * runs the re-enabling post, which a click at the end of an earlier test leaves unrun.
     */
    static void click(View view) {
        // The debouncer's flag is static and shared by every ButterKnife click, so it is reset
        // here so this click is not dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Running the looper lets the re-enabling post and any work the click posted finish before
        // the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the search screen of started and presses the keyboard's search key on its empty box. */
    static void searchEmptyBox(Intent started) {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, started).setup().visible().get();
        ((EditText) a.findViewById(R.id.et_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入中文英文或者数字！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    static Store.Video video(StandInServer server, long id) {
        // Looks the id up in the store's map of videos.
        return server.store().videos.get(id);
    }
}
