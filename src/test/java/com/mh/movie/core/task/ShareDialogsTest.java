package com.mh.movie.core.task;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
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

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T2: "watch the full version" in the player opens the share dialog, or the invite dialog once authId 10 is held. */
public class ShareDialogsTest extends TaskTestCase {

    @Before
    public void onWifi() {
        Players.onWifi();
    }

    /** Opens the player as PlayerPresenter.startPlayer does and presses "watch the full version". */
    private PlayerActivity watchFull(Class<? extends Dialog> dialog) {
        Intent intent = Players.player(Players.series(server));
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        player.findViewById(R.id.ll_video_player_watch_mhb).performClick();
        waitFor(dialog.getSimpleName() + " shown", () -> dialog.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    static void click(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
    }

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
    public void shareDialogSharesAndReportsTheOutcome() {
        loggedIn();
        watchFull(ShareToFriendDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Dialog panel = ShareManager.getInstance().getShareDialog();
        assertTrue("share panel shown", panel != null && panel.isShowing());

        int before = Tencent.getShared().size();
        click(panel, "QQ");
        waitFor("QQ share reported", () -> ShadowToast.showedToast("QQ\u5206\u4eab\u6210\u529f"));
        assertEquals(before + 1, Tencent.getShared().size());

        click(panel, "\u5fae\u4fe1");
        // no WeChat app on this host: the dialog's WeChat callback reports the failure
        waitFor("WeChat failure reported", () -> ShadowToast.showedToast("\u672a\u5b89\u88c5\u5fae\u4fe1"));
    }

    @Test
    public void inviteDialogLeadsToTheExchangeCentre() {
        Store.User u = loggedIn();
        synchronized (server.store()) {
            u.authIds.add(10);
        }
        PlayerActivity a = watchFull(GetInviteFromFriendDialog.class);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_more).performClick();
        assertEquals(ExChangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor("invite dialog closed", () -> !d.isShowing());
    }
}
