/*
 * Seeds two play records or two collection entries for a new logged-in user in the server's store.
 * It then opens the matching screen, waits for its list and deletes the first row through edit
 * mode. Afterwards the server's list, the local PlayRecordStore and the adapter must each hold one
 * entry fewer. The helpers find the screen's RecyclerView inside a wrapper view and click the top
 * bar, the row and the delete bar in the order edit mode needs. A third test checks that the
 * my-comments top bar toggles edit mode and that back leaves edit mode before it finishes the
 * screen.
 */
package com.mh.movie.core.my;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.ui.activity.CollectionActivity;
import com.mh.movie.core.mvp.ui.activity.MyCommentActivity;
import com.mh.movie.core.mvp.ui.activity.PlayRecordActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.widget.MyTItleRecycler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M2: watched and collected videos are listed; deleting one removes it on the server and from the records; my comments' bar. */
public class RecordsTest extends AppTestCase {

    /**
     * Keeps at most two ids, in the map's iteration order, and only of videos with at least one
     * episode, because the seeding loops read episodes.get(0). If the store has fewer such videos,
     * fewer ids come back.
     */
    private static List<Long> twoVideos() {
        List<Long> ids = new ArrayList<>();
        for (Store.Video v : server.store().videos.values()) {
            if (ids.size() < 2 && !v.episodes.isEmpty()) {
                ids.add(v.id);
            }
        }
        return ids;
    }

    private static RecyclerView list(android.app.Activity activity, int wrapperId) {
        View wrapper = activity.findViewById(wrapperId);
        // The wrapper is a layout that holds the list somewhere below it, so the list's id is
        // found by walking the wrapper's tree instead of being named.
        return wrapper.findViewById(findRecycler(wrapper));
    }

    /**
     * Depth-first, in child order, and returns the id of the first RecyclerView found, or 0 if
     * there is none. A RecyclerView without an id gets a generated one, so the findViewById call
     * in list can still reach it.
     */
    private static int findRecycler(View root) {
        if (root instanceof RecyclerView) {
            if (root.getId() == View.NO_ID) {
                root.setId(View.generateViewId());
            }
            return root.getId();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                int id = findRecycler(((ViewGroup) root).getChildAt(i));
                // A child returns 0 when its subtree holds no RecyclerView, and the search then
                // goes on to the next sibling.
                if (id != 0) {
                    return id;
                }
            }
        }
        return 0;
    }

    /** Edit mode from the top bar, the first row selected, then the bar's delete button. */
    private static void deleteFirstRow(android.app.Activity activity, RecyclerView rows) {
        // Edit mode has to be on before the row is clicked, so that the click marks the row for
        // deletion.
        activity.findViewById(R.id.topbar).findViewById(R.id.topbar_right_title).performClick();
        // The rows can be rebound after edit mode changes the layout, so the click waits until
        // position 0 has a view holder again.
        waitFor("first row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_record_item).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The delete bar is taken to be the last child of the content root's first child, and its
        // delete button to be the bar's second child. A change in the screen's layout order breaks
        // this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(((ViewGroup) content.getChildAt(0)).getChildCount() - 1);
        bar.getChildAt(1).performClick();
    }

    @Test
    public void playRecordsListAndDelete() {
        Store.User u = TestUsers.loggedIn(server);
        List<Long> videos = twoVideos();
        for (long id : videos) {
            // Gives each seeded video one record for this user on the server, pointing at its
            // first episode.
            server.store().putEntry(u.records, id, server.store().videos.get(id).episodes.get(0).id, 30);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MyTItleRecycler) TestUsers.myTab(main).findViewById(R.id.mt_playrecord)).getLlTopBar().performClick();
        PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = list(activity, R.id.load_more);
        // Two records plus one footer row make 3.
        waitFor("play records", () -> rows.getAdapter().getItemCount() == 2 + 1);   // and the (empty) load-more footer
        for (int i = 0; i < 2; i++) {
            TextView title = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            // Row i shows video 1 - i, so row 0 is the second seeded video. The later-seeded entry
            // comes first, and getGlobalVisibleRect checks that each title is really on screen.
            assertEquals(server.store().videos.get(videos.get(1 - i)).title, title.getText().toString());   // newest first
            assertTrue(title.getGlobalVisibleRect(new Rect()));
        }

        deleteFirstRow(activity, rows);
        waitFor("deleted on the server", () -> u.records.size() == 1);
        // The record must be gone from both the process-wide PlayRecordStore and the adapter: one
        // record plus the footer gives 2.
        waitFor("deleted from the records and the screen", () -> PlayRecordStore.getPlayRecordStore().getPlayRecordList().size() == 1
                && rows.getAdapter().getItemCount() == 1 + 1);
    }

    @Test
    public void collectionListsAndDeletes() {
        Store.User u = TestUsers.loggedIn(server);
        List<Long> videos = twoVideos();
        for (long id : videos) {
            server.store().putEntry(u.collections, id, server.store().videos.get(id).episodes.get(0).id, 0);
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().visible().get();
        RecyclerView rows = list(activity, R.id.lm_wrapper);
        // Only a lower bound is checked here, because this list's row count beyond the two entries
        // is not pinned.
        waitFor("collection", () -> rows.getAdapter().getItemCount() >= 2);

        deleteFirstRow(activity, rows);
        waitFor("deleted on the server", () -> u.collections.size() == 1);
        // Row 0 showed the later-seeded video, so once it is deleted the server's one remaining
        // collection entry is videos.get(0).
        assertEquals(videos.get(0).longValue(), u.collections.get(0).videoInfoId);   // the newest entry is listed first
        waitFor("deleted from the screen", () -> rows.getAdapter().getItemCount() == 1);
    }

    /** My comments, opened from its manifest entry (nothing in the app starts it): its top bar, edit mode and back. */
    @Test
    public void myCommentsShowTheirTopBar() {
        TestUsers.loggedIn(server);
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().visible().get();
        assertEquals("我的评论", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());
        TextView edit = activity.findViewById(R.id.topbar_right_title);
        edit.performClick();
        // The delete bar is the content root's last child, the same one deleteFirstRow clicks
        // through.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(edit.getText().toString().equals("取消") && root.getChildAt(root.getChildCount() - 1).isShown());   // the delete bar
        activity.findViewById(R.id.topbar_left_ll).performClick();   // back leaves edit mode first
        assertEquals("编辑", edit.getText().toString());
        // With edit mode already off, this second back finishes the screen.
        activity.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
