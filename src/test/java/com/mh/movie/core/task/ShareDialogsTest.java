/*
 * Exercises the player's "watch the full version" button on a VIP video. With no friend bound it
 * opens ShareToFriendDialog, whose share panel is then driven through each channel; once a friend
 * has bound the user's code it opens GetInviteFromFriendDialog, whose confirm unlocks the video.
 * click and find locate dialog views by their visible text and are reused by the other task tests.
 * Results are read from toasts, Tencent's recorded shares, and the Store.User's money, unlocked
 * videos and rights.
 */
package com.mh.movie.core.task;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.download.Downloads;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.widget.dialog.GetInviteFromFriendDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.ShareToFriendDialog;
import com.mh.movie.core.play.Players;
import com.mh.movie.core.share.ShareManager;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T2: "watch the full version" in the player opens the share dialog (a share marks the share task done), or the invite dialog once a friend bound the user's code. */
public class ShareDialogsTest extends TaskTestCase {

    @Before
    public void onWifi() {
        Players.onWifi();
    }

    private static Store.Video vipVideo() {
        // Takes the first video with vip == 1 in the store's iteration order; get throws
        // NoSuchElementException if there is none.
        return server.store().videos.values().stream().filter(x -> x.vip == 1).findFirst().get();
    }

    /** Opens a VIP video as PlayerPresenter.startPlayer does and presses "watch the full version" on its trial panel. */
    private PlayerActivity watchFull(Class<? extends Dialog> dialog) {
        Store.Video v = vipVideo();
        // The player is launched from the intent Players.player builds for the video.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().visible().get();
        View full = a.findViewById(R.id.mh_video_player).findViewById(R.id.ll_video_player_watch_mhb);
        waitFor("trial panel", full::isShown);
        full.performClick();
        // Waits until the latest dialog is of the requested class and is showing.
        waitFor(dialog.getSimpleName() + " shown", () -> dialog.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /**
     * Clicks the first view in the dialog whose text matches exactly, and fails the test with an
     * AssertionError if there is no such view.
     */
    static void click(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose whole text equals text,
     * or null if none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void shareDialogSharesAndReportsTheOutcome() throws Exception {
        Store.User u = loggedIn();
        int coins = u.money;
        PlayerActivity a = watchFull(ShareToFriendDialog.class);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.share_to_friend_message)) != null);
        click(ShadowDialog.getLatestDialog(), a.getString(R.string.share_to_friend_ok));
        Dialog panel = ShareManager.getInstance().getShareDialog();
        assertTrue("share panel shown", panel != null && panel.isShowing());

        int before = Tencent.getShared().size();
        click(panel, "QQ");
        // showedToast checks every toast shown so far, not only the latest, so later toasts cannot
        // hide this one.
        waitFor("QQ share reported", () -> ShadowToast.showedToast("QQ\u5206\u4eab\u6210\u529f"));
        assertEquals(before + 1, Tencent.getShared().size());
        String link = Tencent.getShared().get(before).getString("targetUrl");
        // Splitting with limit -1 keeps empty pieces, so exactly two parts means the link contains
        // exactly one question mark.
        assertEquals(link, 2, link.split("\\?", -1).length);   // the app's "?t=" is the link's one query
        // The fetched share page must contain the video's intro.
        assertTrue(new String(Downloads.fetch(link), StandardCharsets.UTF_8).contains(vipVideo().intro));   // the page names the video
        click(panel, "\u5fae\u535a");   // the Weibo stand-in returns to the player with the outcome
        waitFor("Weibo share reported", () -> ShadowToast.showedToast("\u5fae\u535a\u5206\u4eab\u6210\u529f"));
        click(panel, "复制链接");
        assertTrue(ShadowToast.showedToast("链接已复制"));

        click(panel, "\u5fae\u4fe1");
        // no WeChat app on this host: the dialog's WeChat callback reports the failure
        waitFor("WeChat failure reported", () -> ShadowToast.showedToast("\u672a\u5b89\u88c5\u5fae\u4fe1"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_task).performClick();
        waitFor("the task tab marks the share task done", () -> {   // its row: sign-in, invite, watch, comment, danmaku, share...
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab1");
            RecyclerView list = tab == null ? null : tab.getView().findViewById(R.id.rv_task_list);
            // Row 5 is the share task's row, and its completed mark must be showing.
            return list != null && list.getChildCount() == 9 && list.getChildAt(5).findViewById(R.id.completed_mark).isShown();
        });
        assertEquals(coins + 5, u.money);   // the share task's 5 coins, as its row says
    }

    @Test
    public void aFriendsBindingGivesTheInviteDialogAndItsFullVersion() {
        Store.User u = loggedIn();
        // The friend is bound before the player opens, so the button chooses the invite dialog.
        server.store().bindInvitation(server.store().newUser(1), u.invitationCode);   // a friend binds the user's code
        Store.Video v = vipVideo();
        // The activity is not made visible, so the trial panel is checked by its visibility flag
        // rather than isShown.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        View full = player.findViewById(R.id.ll_video_player_watch_mhb);
        waitFor("trial panel", () -> player.findViewById(R.id.rl_video_player_detail).getVisibility() == View.VISIBLE);
        full.performClick();
        waitFor("invite dialog", () -> ShadowDialog.getLatestDialog() instanceof GetInviteFromFriendDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        for (int label : new int[]{R.string.invite_from_friend_message, R.string.invite_from_friend_ok, R.string.cancel}) {
            assertTrue(find(d.getWindow().getDecorView(), a.getString(label)) != null);
        }
        // The more button starts ExChangeActivity and closes the dialog.
        d.findViewById(R.id.tv_dialog_more).performClick();
        assertEquals(ExChangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor("invite dialog closed", () -> !d.isShowing());

        // A second press shows the same dialog instance again, which is why d is polled.
        full.performClick();
        waitFor("invite dialog again", d::isShowing);
        d.findViewById(R.id.tv_dialog_ok).performClick();
        waitFor("full version playing", player::isPlaying);
        // Confirming unlocks the video in the store and uses up right 10.
        assertTrue(u.unlockedVideos.contains(v.id));
        assertFalse("the right is used", u.authIds.contains(10));
        // A new player for the same video starts playing at once, with no trial panel, because the
        // video is now unlocked.
        MHPlayerLogicView again = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get().findViewById(R.id.mh_video_player);
        waitFor("the unlocked video playing again, with no trial panel", again::isPlaying);
    }
}
