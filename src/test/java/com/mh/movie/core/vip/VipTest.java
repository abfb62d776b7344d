package com.mh.movie.core.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.play.Players;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.VipActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.fragment.VipFragment;
import com.mh.movie.core.mvp.ui.fragment.VipTvFragment;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V1: the VIP screen's tabs and grids, the privilege (8) and trial (7) dialogs, purchase and redeem. */
public class VipTest extends AppTestCase {

    /**
     * Builds, starts and shows the activity, then blocks until it can take taps: two tabs, a price
     * that is no longer "0", and no loading dialog showing.
     */
    private VipActivity open() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        // a user taps once the VIP check (privilege, then trial coupon) has closed its loading dialog
        waitFor("tabs, exchange centre and VIP check", () -> tabs.getTabCount() == 2
                && !"0".equals(((TextView) activity.findViewById(R.id.tv_vip_money)).getText().toString())
                && !activity.getLoadingDialog().isShowing());
        return activity;
    }

    /**
     * Returns the latest dialog after the tap. That is the confirm only if the click opened one;
     * otherwise it is whichever dialog opened last.
     */
    private static Dialog confirmOf(VipActivity activity, int button) {
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Rows of a grid, without its load-more footer. */
    private static int items(RecyclerWrapper<?> grid) {
        // Example: a first page of 10 rows gives an adapter count of 11, so this returns 10.
        return grid.recyclerView.getAdapter().getItemCount() - 1;
    }

    private static String text(Dialog d, int id) {
        // A null dialog and a missing view both yield null, so a failed lookup shows up as an
        // assertion failure rather than an exception.
        TextView view = d == null ? null : d.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The dialogs take one tap per second: let a second pass. */
    private static void nextTap() {
        // Idling 2 s instead of exactly 1 s clears the one-second tap guard with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the player as the app does; the episode plays in full, with no trial panel (试看). */
    private static PlayerActivity playsInFull(Intent player) {
        Players.onWifi();
        // setup() runs create, start and resume, so playback can start without further lifecycle
        // calls.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        MHPlayerLogicView view = a.findViewById(R.id.mh_video_player);
        waitFor("the full episode playing", view::isPlaying);
        // The detail panel being gone means no trial overlay is limiting playback.
        assertEquals(View.GONE, view.findViewById(R.id.rl_video_player_detail).getVisibility());
        return a;
    }

    @Test
    public void showsTheServersTabsAndPagesTheGrid() {
        TestUsers.loggedIn(server);
        VipActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        assertEquals("VIP Movies", tabs.getTabAt(0).getText().toString());
        assertEquals("VIP TV Series", tabs.getTabAt(1).getText().toString());
        // a user without VIP sees the purchase panel with the exchange centre's prices
        waitFor("purchase panel", () -> activity.findViewById(R.id.vdv_vip).isShown());
        // Commodity 8 supplies the privilege price in tv_vip_money, and commodity 7 supplies the
        // trial price in tv_vip_chance_money.
        assertEquals(String.valueOf(server.store().commodities.get(8).money),
                ((TextView) activity.findViewById(R.id.tv_vip_money)).getText().toString());
        assertEquals(String.valueOf(server.store().commodities.get(7).money),
                ((TextView) activity.findViewById(R.id.tv_vip_chance_money)).getText().toString());

        tabs.getTabAt(1).select();
        int vipTv = 0;
        // Counts the VIP videos of type 2, which are the set the second tab's grid pages through.
        for (Store.Video v : server.store().videos.values()) {
            vipTv += v.vip == 1 && v.type == 2 ? 1 : 0;
        }
        ViewPager pager = activity.findViewById(R.id.vp_vip);
        VipTvFragment tv = (VipTvFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // The first page holds at most 10 rows: with 7 such videos the grid shows 7, and with 25
        // it shows 10.
        int expected = Math.min(10, vipTv);
        waitFor("TV grid", () -> tv.getView() != null && items(tv.getView().findViewById(R.id.recycler_vip_tv)) == expected);
        RecyclerWrapper<?> grid = tv.getView().findViewById(R.id.recycler_vip_tv);
        // Scrolling far past the end reaches the load-more footer, which requests the next page.
        grid.recyclerView.scrollBy(0, 100000);
        // Two pages hold at most 20 rows: with 25 videos the grid shows 20, and with 14 it shows
        // 14.
        int all = Math.min(20, vipTv);
        waitFor("next page", () -> items(grid) == all);
        assertTrue(grid.isShown());
        // The top bar's left button finishes the activity.
        activity.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMainScreensVipTabShowsTheServersTabsAndGrid() {
        TestUsers.loggedIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.selectTab(MainActivity.TAB_VIP);
        // The VIP tab's fragment is found by the tag "tab" plus TAB_VIP. The wait checks both the
        // fragment and its view, since the view exists only after the fragment's view is created.
        waitFor("VIP tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIP) instanceof VipFragment
                && main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIP).getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIP).getView();
        TabLayout tabs = tab.findViewById(R.id.tl_tab_layout);
        waitFor("tabs", () -> tabs.getTabCount() == 2);
        assertEquals("VIP Movies", tabs.getTabAt(0).getText().toString());
        ViewPager pager = tab.findViewById(R.id.vp_vip);
        // The movie grid is also a VipTvFragment, at pager position 0.
        VipTvFragment movies = (VipTvFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("movie grid", () -> movies.getView() != null && items(movies.getView().findViewById(R.id.recycler_vip_tv)) > 0);
        // The prices load separately from the tabs, so they are polled as well.
        waitFor("purchase panel prices", () -> String.valueOf(server.store().commodities.get(8).money)
                .equals(((TextView) tab.findViewById(R.id.tv_vip_money)).getText().toString()));
    }

    @Test
    public void privilegeAndTrialDialogsShowTheirPrices() {
        Store.User u = TestUsers.loggedIn(server);
        // 1000 coins covers both prices, so each button opens its confirm dialog instead of the
        // failure dialog.
        server.store().earn(u, 1000, "Task");
        VipActivity activity = open();
        Dialog privilege = confirmOf(activity, R.id.tv_vip_buy);
        assertEquals("开通VIP特权", text(privilege, R.id.tv_dialog_title));
        // The privilege message carries its price of 300; the trial message below carries 50.
        assertTrue(text(privilege, R.id.tv_dialog_message).contains("300"));
        Dialog trial = confirmOf(activity, R.id.tv_vip_chance);
        assertEquals("购买VIP体验券", text(trial, R.id.tv_dialog_title));
        assertTrue(text(trial, R.id.tv_dialog_message).contains("50"));
    }

    @Test
    public void redeemWithinTheBalanceOpensVipAndLowersIt() {
        Store.User u = TestUsers.loggedIn(server);
        // 400 coins minus the privilege's 300 leaves the 100 checked below, both in the app's
        // cached user info and in the store.
        server.store().earn(u, 400, "Task");
        VipActivity activity = open();
        confirmOf(activity, R.id.tv_vip_buy).findViewById(R.id.tv_dialog_ok).performClick();
        // After the buy, the purchase panel hides and the VIP content list shows.
        waitFor("VIP content", () -> activity.findViewById(R.id.vdv_vip).getVisibility() == View.GONE
                && activity.findViewById(R.id.ll_movies).getVisibility() == View.VISIBLE);
        waitFor("balance reloaded", () -> AppConfig.getUserInfo().getMoney() == 100);
        assertEquals(100, u.money);
        assertTrue(Store.isVip(u));
        // Takes the first VIP video of type 2, whose second episode is played below.
        Store.Video series = server.store().videos.values().stream().filter(v -> v.vip == 1 && v.type == 2).findFirst().get();
        PlayerActivity a = playsInFull(Players.player(series));
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        RecyclerView episodes = a.findViewById(R.id.rv_player_detail_tv);
        waitFor("episodes listed", () -> episodes.getChildCount() >= 2);
        // Tapping the second episode's item switches the player. The wait matches that episode's
        // id in the playing URL.
        episodes.getChildAt(1).findViewById(R.id.cb_player_tv_part_item).performClick();
        waitFor("the second episode playing in full", () -> player.getUrl().contains("/" + series.episodes.get(1).id + "/") && player.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.rl_video_player_detail).getVisibility());
    }

    @Test
    public void trialCouponIsBoughtThenUsed() {
        Store.User u = TestUsers.loggedIn(server);
        // 80 coins minus the trial coupon's 50 leaves 30.
        server.store().earn(u, 80, "Task");
        VipActivity activity = open();
        // Buying the coupon also uses it, so the user becomes VIP and no longer holds authId 7.
        confirmOf(activity, R.id.tv_vip_chance).findViewById(R.id.tv_dialog_ok).performClick();
        waitFor("VIP content", () -> activity.findViewById(R.id.vdv_vip).getVisibility() == View.GONE);
        assertEquals(30, u.money);
        assertTrue(Store.isVip(u));
        assertFalse("the coupon is used up", u.authIds.contains(7));
    }

    @Test
    public void redeemBeyondTheBalanceIsRefused() {
        Store.User u = TestUsers.loggedIn(server);
        // 100 coins is below the privilege's 300, so the screen refuses the purchase itself with
        // the failure dialog.
        server.store().earn(u, 100, "Task");
        VipActivity activity = open();
        // beyond the balance the screen shows the failure dialog and asks nothing
        Dialog privilege = confirmOf(activity, R.id.tv_vip_buy);
        privilege.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("开通VIP特权失败", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        // the balance drops elsewhere: the server refuses what the screen still allows
        server.store().spend(u, 80, "Elsewhere");
        nextTap();
        // This tap sends the purchase, and the server answers with the refusal toast.
        confirmOf(activity, R.id.tv_vip_chance).findViewById(R.id.tv_dialog_ok).performClick();
        waitFor("server's refusal", () -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // Holding 20 coins and no authId 7 shows that nothing was charged or granted, and the
        // purchase panel stays visible.
        assertEquals(20, u.money);
        assertFalse(u.authIds.contains(7));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vdv_vip).getVisibility());
    }

    @Test
    public void aVipVideoIsRedeemedFromTheGridWithinTheBalance() {
        Store.User u = TestUsers.loggedIn(server);
        // 60 coins pays for one redeemed video and leaves 10, which is not enough for the second.
        server.store().earn(u, 60, "Task");
        VipActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_vip);
        VipTvFragment movies = (VipTvFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // Two laid-out rows are needed because positions 0 and 1 are tapped.
        waitFor("movie grid", () -> movies.getView() != null && ((RecyclerWrapper<?>) movies.getView()
                .findViewById(R.id.recycler_vip_tv)).recyclerView.getChildCount() >= 2);
        RecyclerView grid = ((RecyclerWrapper<?>) movies.getView().findViewById(R.id.recycler_vip_tv)).recyclerView;

        // Tapping the first video opens a redeem dialog, whose title is polled before confirming.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("redeem dialog", () -> "使用VIP观影体验券".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // peekNextStartedActivity leaves the intent in place so the next line can take it.
        waitFor("player opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertTrue(player.getComponent().getClassName().endsWith("PlayerActivity"));
        assertEquals(10, u.money);
        // The redeemed video is recorded once in unlockedVideos.
        assertEquals(1, u.unlockedVideos.size());
        // The redeemed video must play in full, with no trial panel.
        playsInFull(player);

        // the next one is beyond the balance: the server refuses it
        nextTap();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("redeem dialog again", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor("server's refusal", () -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // The refused redeem leaves the 10 coins untouched.
        assertEquals(10, u.money);
    }
}
