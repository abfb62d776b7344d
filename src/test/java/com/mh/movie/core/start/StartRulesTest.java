/*
 * Tests two start-path rules against the test server: how often the notice is shown, as set by the
 * server's notice_mode config, and how a saved phone login is used when the server is unreachable.
 * After each test, restore lets pending work finish, resets the RxJava hooks, removes notice_mode
 * and restarts the server, which the second test stops.
 */
package com.mh.movie.core.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.SplashActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the start path rests on: the notice once a day, the saved login when the server fails. */
public class StartRulesTest extends StartTestCase {

    @After
    public void restore() throws Exception {
        settleBackgroundWork();   // before the server restarts under the answers in flight
        // Drops the trampoline IO scheduler that the first test installs, so later tests get the
        // normal scheduler.
        RxJavaPlugins.reset();
        server.store().config.remove("notice_mode");
        server.stop();
        server.start();
    }

    @Test
    public void noticeShownOnceADayUnlessTheServerAsksForEveryStart() {
        grantStartPermissions();
        // requests run where they are subscribed (the main looper), so an idle looper has all answers
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // With notice_mode 2, the first start of the day must show the notice and store the day
        // under KEY_NOTICE_DATE.
        server.store().config.put("notice_mode", "2");
        launchSplash();
        waitFor("today's notice", () -> AppConfig.notice != null);
        assertNotNull(com.jess.arms.c.d.a(app, AppConfig.KEY_NOTICE_DATE));

        // Clearing the notice lets the second start show whether it fetched one again.
        AppConfig.setNotice(null);
        SplashActivity again = launchSplash();
        waitFor("the second login", () -> enterText(again).equals("5s"));
        // Idling after the countdown has started lets any notice answer land before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the notice came twice on one day", AppConfig.notice);

        // With notice_mode 1, the notice must come again on the same day.
        server.store().config.put("notice_mode", "1");
        launchSplash();
        waitFor("the notice shown on every start", () -> AppConfig.notice != null);
    }

    @Test
    public void savedLoginRestoredWhenTheServerFailsThenRetried() throws Exception {
        grantStartPermissions();
        followToMain(launchSplash());
        // the device's account signs in with a phone number (as the "my" tab's login screens leave it)
        Store.User user = server.store().userByToken(AppConfig.getToken());
        // The server user becomes a phone account and the app's login flag is set, so the next
        // start logs in as that account and saves its session.
        user.userType = 1;
        user.phone = "1390000" + (user.id % 10000);
        com.jess.arms.c.d.a(app, AppConfig.KEY_IS_LOGIN, true);
        SplashActivity second = launchSplash();
        waitFor("the phone account's login", () -> enterText(second).equals("5s"));
        String token = AppConfig.getToken();

        // freshRun clears the in-memory session as a new process would, keeping the saved one.
        // With the server stopped, the splash must fall back to the saved uid, token and phone.
        freshRun();
        server.stop();
        SplashActivity offline = launchSplash();
        waitFor("the saved login", () -> AppConfig.getUid() != 0);
        assertEquals(user.id, AppConfig.getUid());
        assertEquals(token, AppConfig.getToken());
        assertEquals(user.phone, AppConfig.getUserInfo().getCellphone());

        // The failure dialog stays open while the server comes back. Its positive button tries
        // again, and that attempt must reach MainActivity with a token the server knows.
        server.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no failure dialog", dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = followToMain(offline);
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        assertNotNull(server.store().userByToken(AppConfig.getToken()));
    }
}
