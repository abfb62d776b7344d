/*
 * Tests commenting from the player and from the comment detail screen, and checks the results in
 * the server's store. openPlayer waits until the detail name matches the video. type opens the
 * input dialog through a view and sends text. commentsOf and find scan the store's comments while
 * holding its lock. The tests cover posting with approval and hot ordering, local refusal of empty
 * or plain text, replies from the detail screen, and approving one reply inside the player's own
 * detail panel, whose row is found by rowShowing.
 */
package com.mh.movie.core.play;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.ui.activity.CommentDetailActivity;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.widget.InputDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** P2: comments posted from the player are stored and listed; a reply from the comment detail is stored and listed;
 * empty and too-plain comments are refused before any request. */
public class CommentsTest extends AppTestCase {

    private PlayerActivity openPlayer(Store.Video v) {
        // the first-comment tip was seen before
        com.jess.arms.c.d.a(RuntimeEnvironment.getApplication(), "show_damu_and_comment_tip", true);
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        // The detail name only matches the video's title once the player has loaded the video's
        // details.
        waitFor("detail shown", () -> v.title.equals(((android.widget.TextView) a.findViewById(R.id.tv_player_detail_name)).getText().toString()));
        return a;
    }

    /** Types the text in the input dialog that the view opens and taps send. */
    private static void type(android.view.View opener, String text) {
        opener.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog has to be the InputDialog the click just opened, otherwise this cast
        // fails.
        InputDialog input = (InputDialog) d;
        input.editText.setText(text);
        input.findViewById(R.id.tv_commend_input_send).performClick();
    }

    private int commentsOf(Store.User u) {
        int n = 0;
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments) {
                // Counts every comment by this user, replies included.
                n += c.userId == u.id ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Returns the first comment by this user whose content matches exactly, or null. The test
     * texts include the user's id, so users from other tests do not match.
     */
    private Store.Comment find(Store.User u, String text) {
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments) {
                if (c.userId == u.id && c.content.equals(text)) return c;
            }
        }
        return null;
    }

    @Test
    public void postedCommentsAreStoredAndListed() {
        Store.User u = Players.loggedIn(server);
        Store.Video v = Players.series(server);
        PlayerActivity a = openPlayer(v);
        // with hot comments listed the player doesn't say there are none
        waitFor("hot comments", () -> Players.shows(a.getWindow().getDecorView(), "Worth watching: " + v.title));
        assertFalse(a.findViewById(R.id.tv_no_comment).isShown());
        // findViewById returns the first approve control in the tree, so this approves whichever
        // comment is listed first.
        a.findViewById(R.id.ll_player_commend_item_up).performClick();   // approving a comment is stored
        waitFor("approval stored", () -> {
            synchronized (server.store()) {
                return server.store().comments.stream().anyMatch(c -> c.videoInfoId == v.id && c.approvers.contains(u.id));
            }
        });
        // A first comment whose text includes the user's id, so find can tell it apart.
        String text = "A fine episode, thanks " + u.id;
        type(a.findViewById(R.id.tv_play_commend_message), text);
        waitFor("comment stored", () -> find(u, text) != null);
        assertEquals(v.id, find(u, text).videoInfoId);
        waitFor("comment listed", () -> Players.shows(a.getWindow().getDecorView(), text));
        settleBackgroundWork();   // a user reads a moment: the list reloads that are in flight land first
        String second = "And the music too, " + u.id;
        type(a.findViewById(R.id.tv_play_commend_message), second);
        waitFor("both listed", () -> Players.shows(a.getWindow().getDecorView(), second)
                && Players.shows(a.getWindow().getDecorView(), text));
        assertEquals(5, u.money);   // the day's first comment pays the comment task's 5 coins, once
        // The content of the first comment in store order that this user approved, which is the
        // one approved above.
        String approved = server.store().comments.stream().filter(c -> c.approvers.contains(u.id)).findFirst().get().content;
        // A second player is opened so that the hot list is loaded again after the approval.
        android.view.View hot = openPlayer(v).findViewById(R.id.ll_hot_comment_container);   // hot: the most approved first
        // findViewById returns the first info text in the container, which is the top hot row.
        waitFor("the approved comment leads the hot ones", () -> hot.findViewById(R.id.tv_player_commend_item_info) != null
                && approved.equals(((android.widget.TextView) hot.findViewById(R.id.tv_player_commend_item_info)).getText().toString()));
    }

    @Test
    public void emptyOrPlainCommentsAreRefused() {
        Store.User u = Players.loggedIn(server);
        PlayerActivity a = openPlayer(Players.series(server));
        android.view.View opener = a.findViewById(R.id.tv_play_commend_message);
        type(opener, "");
        // Empty and blank text get the same refusal, and only the latest toast is awaited.
        type(opener, "   ");
        waitFor("refusal shown", () -> "多发点吧".equals(ShadowToast.getTextOfLatestToast()));
        // Eight digits only, which is refused with a different message than blank text.
        type(opener, "12345678");
        waitFor("refusal shown", () -> "怎么老是跟数字过不去呢,发点别的吧".equals(ShadowToast.getTextOfLatestToast()));
        // One character repeated, which is refused with a third message.
        type(opener, "aaaaaaaa");
        waitFor("refusal shown", () -> "太调皮了，发点有用的内容哟".equals(ShadowToast.getTextOfLatestToast()));
        // None of the four attempts reached the server's store.
        assertEquals(0, commentsOf(u));
    }

    @Test
    public void replyFromTheDetailIsStoredAndListed() {
        Store.User u = Players.loggedIn(server);
        Store.Comment top = null;
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments) {
                // The first top-level comment, with parentId 0, that starts with the seeded
                // prefix. If there is none, top stays null and the next line fails.
                if (c.parentId == 0 && c.content.startsWith("Worth watching")) {
                    top = c;
                    break;
                }
            }
        }
        // Builds a CommentResponse with only id, videoInfoId and content set, and passes it as the
        // detail screen's extra.
        String json = "{\"id\":" + top.id + ",\"videoInfoId\":" + top.videoInfoId + ",\"content\":\"" + top.content + "\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("comment_bean", new Gson().fromJson(json, CommentResponse.class));
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        waitFor("replies listed", () -> Players.shows(a.getWindow().getDecorView(), "Agreed, the ending too."));
        assertFalse(a.findViewById(R.id.iv_popup_win_closes).isShown());   // the screen hides the panel's title row and its close

        String text = "Me too, a good one " + u.id;
        // The detail screen's own input opener, so the text is sent as a reply to top.
        type(a.findViewById(R.id.tv_commend_detail), text);
        waitFor("reply stored", () -> find(u, text) != null);
        // Stored as a reply: its parentId is the top comment's id.
        assertEquals(top.id, find(u, text).parentId);
        waitFor("reply listed", () -> Players.shows(a.getWindow().getDecorView(), text));
    }

    /** The list row (a RecyclerView's child) that shows the text, under root. */
    private static android.view.View rowShowing(android.view.View root, String text) {
        // Depth-first search for a shown TextView with exactly this text. From there it climbs to
        // the ancestor whose parent is a RecyclerView, which is the list row.
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            android.view.View row = root;
            while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            return row;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View row = rowShowing(((android.view.ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void approvingAReplyInThePlayersCommentDetailCountsThatReply() {
        Store.User u = Players.loggedIn(server);
        Store.Video v = Players.series(server);
        Store.Comment reply = null;
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments) {
                // Keeps the last match in store order, since the loop does not break.
                if (c.videoInfoId == v.id && c.parentId != 0 && c.content.equals("Agreed, the ending too.")) reply = c;
            }
        }
        // Copied into a final local so the lambdas below can use it.
        Store.Comment approved = reply;
        PlayerActivity a = openPlayer(v);
        android.view.View hot = a.findViewById(R.id.ll_hot_comment_container);
        waitFor("hot comments", () -> rowShowing(hot, "Worth watching: " + v.title) != null);
        // Tapping the comment's row opens its replies in the player's own detail panel.
        rowShowing(hot, "Worth watching: " + v.title).performClick();   // opens the comment's detail
        android.view.View detail = a.findViewById(R.id.cev_comment_view);
        waitFor("replies listed", () -> rowShowing(detail, approved.content) != null);
        // The approve control is looked up inside that reply's row, not as the panel's first one,
        // so the approval goes to this reply.
        rowShowing(detail, approved.content).findViewById(R.id.ll_player_commend_item_up).performClick();
        waitFor("the reply's approval stored", () -> {
            synchronized (server.store()) {
                // Checks the same Comment object found in the store earlier, while holding the
                // store's lock.
                return approved.approvers.contains(u.id);
            }
        });
    }
}
