/*
 * Exercises MyFragment inside MainActivity and alone in a bare FragmentActivity, with the server's
 * store seeded before each screen loads. The short tests log a user in through TestUsers. The long
 * one runs the app from the splash with StartTestCase's helpers, logs in on the page, reads
 * messages, visits the wallet, restarts with freshRun and logs out in settings. After each step it
 * checks that the page, the VIP tab and the message dot follow the current account. Every screen
 * the page opens is built from the intent its activity recorded, since Robolectric records started
 * activities instead of launching them.
 */
package com.mh.movie.core.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.CollectionActivity;
import com.mh.movie.core.mvp.ui.activity.CommentMessageActivity;
import com.mh.movie.core.mvp.ui.activity.MessageActivity;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.activity.SystemMessageActivity;
import com.mh.movie.core.mvp.ui.activity.WalletActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;
import com.mh.movie.core.start.StartTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1: the "my" tab shows the logged-in user's name, balance and level; logged out, entries open the login screen;
 * logging in and out there reaches the page, the wallet and the messages without a restart; its screens go back from their back icon.
 */
public class MyFragmentTest extends StartTestCase {

    /**
     * Adds a MyFragment to the activity's content view; commitNow runs the transaction at once, so
     * the fragment's view exists when this returns.
     */
    private static MyFragment show(FragmentActivity host) {
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsTheServersNameBalanceLevelAndMessageMark() {
        Store.User u = TestUsers.loggedIn(server);
        server.store().earn(u, 300, "Task");
        // 150 experience, which the page shows as LV2.
        server.store().gainExperience(u, 150, 1);
        // One unread message, which lights the dot on the tab and on the page.
        server.store().message(u, 1, "Bob replied", "Nice film", "{\"content\":\"Nice film\"}");
        TestUsers.login(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The app keeps the fetched messages; the tab's dot shows only once they have arrived.
        waitFor("the my tab's message dot", () -> !((MHApplication) app).getUserMessages().isEmpty()
                && main.findViewById(R.id.iv_tab_my_message).isShown());
        View page = TestUsers.myTab(main);
        assertTrue(page.findViewById(R.id.iv_message_new).isShown());   // the first time the page opens
        TextView money = page.findViewById(R.id.tv_my_money);
        assertEquals(u.nickname, ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LV2", ((TextView) page.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("余额:300", money.getText().toString());
        assertEquals("播放记录", text(page.findViewById(R.id.mt_playrecord), R.id.tv_title));
        assertEquals("我的缓存", text(page.findViewById(R.id.mt_offline_cache), R.id.tv_title));
        assertTrue(page.findViewById(R.id.mt_playrecord).findViewById(R.id.ll_top_bar).getHeight() > 0);   // the heading row a user taps

        server.store().earn(u, 200, "Task");
        // The balance refreshes on this EventBus tag; the 200 just earned takes it from 300 to
        // 500.
        EventBus.getDefault().post("", "update_money");
        waitFor("balance from server", () -> "余额:500".equals(money.getText().toString()));
    }

    @Test
    public void loggedOutEntriesOpenTheLoginScreen() {
        // Creates the user and then logs out, so the server knows an account but the app has none.
        TestUsers.loggedIn(server);
        TestUsers.loggedOut();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = show(host);
        for (int id : new int[]{R.id.ll_wallet, R.id.ll_exchange, R.id.ll_vip, R.id.ml_my_collection}) {
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against the screen it started.
            fragment.getView().findViewById(id).performClick();
            assertEquals("com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity",
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggingInAndOutOnTheMyTabNeedsNoRestart() {
        Store.User u = TestUsers.loggedIn(server);
        TestUsers.loggedOut();
        // Ends the user's sessions on the server, so the login below has to open a new one.
        server.store().closeSessions(u);
        server.store().earn(u, 300, "Task");
        server.store().message(u, 1, "Bob replied", "Nice film", "{\"content\":\"Nice film\"}");
        u.messages.get(0).time -= 1000;   // a second ago, so the reply that comes after the user read it is from a later second
        grantStartPermissions();
        MainActivity main = followToMain(launchSplash());
        // With VIP for a day, logging in switches the VIP tab from the purchase panel to the
        // films.
        u.vipUntil = System.currentTimeMillis() + 86400000L;   // the guest's VIP tab offers VIP, the user's lists the films
        View offer = vipOffer(main);
        // Read before logging in, to compare after the logout and restart.
        long device = AppConfig.getUid();   // the device's own account
        View page = logInOnMyTab(main, u);
        waitFor("the user's VIP films", () -> offer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_partner).getVisibility());   // the server's switch is on
        page.findViewById(R.id.ml_my_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Messages load after login; the first kind holds the one reply seeded above.
        waitFor("the user's messages", () -> ((MHApplication) app).getUserMessages().get(0).getList().size() == 1);
        page.findViewById(R.id.topbar_right_icon2).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView kinds = messages.findViewById(R.id.recycler_message);
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent comments = shadowOf(messages).getNextStartedActivity();
        // The comment kind hands its messages to CommentMessageActivity in the "message_data"
        // extra; the one reply is there.
        assertEquals(1, ((UserMessageResponse.ListBeanX) comments.getSerializableExtra("message_data")).getList().size());
        RecyclerView commentRows = Robolectric.buildActivity(CommentMessageActivity.class, comments).setup().get().findViewById(R.id.lmw_message_comment);
        assertEquals(1, commentRows.getAdapter().getItemCount());
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();   // the notices are read too
        Robolectric.buildActivity(SystemMessageActivity.class, shadowOf(messages).getNextStartedActivity()).setup();
        // Added after both kinds were read, so only this reply can light the dot after the
        // restart.
        server.store().message(u, 1, "Ann replied", "Me too", "{\"content\":\"Me too\"}");   // after the user read the others

        page.findViewById(R.id.ll_wallet).performClick();
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet's earn-money button brings the user to MainActivity's task tab.
        Robolectric.buildActivity(WalletActivity.class, wallet).setup().get().findViewById(R.id.tv_make_money).performClick();
        assertTrue(main.findViewById(R.id.tv_tab_task).isSelected());

        u.authIds.add(1);
        // Right 1 is in the user's list, but its expiry is a second ago, so after the restart the
        // app's copy leaves it out.
        u.expiries.put(1, System.currentTimeMillis() - 1000);   // a cast right that ran out: the my page's icon stays dark
        freshRun();   // a restart keeps the user logged in
        MainActivity restarted = followToMain(launchSplash());
        assertFalse(AppConfig.getUserInfo().getAuthIdList().contains(1));
        View kept = TestUsers.myTab(restarted);
        waitFor("the user after a restart", () -> u.nickname.equals(text(kept, R.id.tv_name)) && kept.findViewById(R.id.ll_login_success).isShown());
        // Only the reply added after reading is new, so the dot shows again.
        waitFor("the new reply's dot", () -> kept.findViewById(R.id.iv_message_new).isShown());
        assertNotNull(((ImageView) kept.findViewById(R.id.topbar_right_icon1)).getDrawable());   // the settings button shows
        View keptOffer = vipOffer(restarted);
        waitFor("the user's VIP films after a restart", () -> keptOffer.getVisibility() == View.GONE);
        kept.findViewById(R.id.topbar_right_icon1).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(restarted).getNextStartedActivity()).setup().get();
        // Logging out finishes SettingActivity and returns the page and the VIP tab to the guest
        // view.
        settings.findViewById(R.id.tv_setting_loginout).performClick();
        waitFor("logged out", settings::isFinishing);
        waitFor("the guest again", () -> kept.findViewById(R.id.ll_login_regist).getVisibility() == View.VISIBLE);
        waitFor("the guest's VIP offer", () -> keptOffer.getVisibility() == View.VISIBLE);

        // With the promoter switch off, the partner entry stays hidden after login; finally turns
        // it back on so later tests see it on.
        server.store().config.put("promoter_switch", "0");
        try {
            freshRun();   // after a logout a restart is the guest's
            MainActivity guest = followToMain(launchSplash());
            // After the logout the app uses the account it had before anyone logged in.
            assertEquals(device, AppConfig.getUid());   // the device's own account again
            View again = logInOnMyTab(guest, u);
            assertEquals(View.GONE, again.findViewById(R.id.ll_partner).getVisibility());
        } finally {
            server.store().config.put("promoter_switch", "1");
        }
    }

    @Test
    public void theMyTabsScreensGoBackFromTheirBackIcon() throws Exception {
        TestUsers.loggedIn(server);
        grantStartPermissions();
        MainActivity main = followToMain(launchSplash());
        View page = TestUsers.myTab(main);
        // messages, settings, play records, collection, level, cast helper, help and feedback
        for (View entry : new View[]{page.findViewById(R.id.topbar_right_icon2), page.findViewById(R.id.topbar_right_icon1),
                page.findViewById(R.id.mt_playrecord).findViewById(R.id.ll_top_bar), page.findViewById(R.id.ml_my_collection),
                page.findViewById(R.id.tv_level), page.findViewById(R.id.ml_my_cast_helper), page.findViewById(R.id.ml_my_feedback)}) {
            entry.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The screen is built from the recorded class name, so one loop covers screens of
            // different types.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().visible().get();
            // The class name is the failure message, naming the screen whose back icon is missing.
            assertTrue(next.getComponent().getClassName(), screen.findViewById(R.id.topbar_left_icon).isShown());
            screen.findViewById(R.id.topbar_left_ll).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    /** Logs u in by password from the "my" tab's login button; returns the page once it shows u's name and balance. */
    private View logInOnMyTab(MainActivity main, Store.User u) {
        View page = TestUsers.myTab(main);
        page.findViewById(R.id.tv_login).performClick();
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(u.phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText(u.password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the user's name and balance", () -> u.nickname.equals(text(page, R.id.tv_name))
                && ("余额:" + u.money).equals(text(page, R.id.tv_my_money)) && page.findViewById(R.id.ll_login_success).isShown());
        return page;
    }

    /** Opens the VIP tab; returns its purchase panel. */
    private static View vipOffer(MainActivity main) {
        // Selecting a tab commits its fragment; idling the main looper runs that transaction, so
        // the tagged fragment can be found.
        main.selectTab(MainActivity.TAB_VIP);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are found by the tag "tab" followed by the tab's constant.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIP).getView().findViewById(R.id.vdv_vip);
    }

    /**
     * The text of the TextView with this id inside page.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
