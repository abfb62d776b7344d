/*
 * Runs the whole start path once and prints each screen it reaches. It grants the start
 * permissions, launches SplashActivity as the launcher would, follows its countdown to
 * MainActivity, and checks the app's session against the server's store. It then waits until
 * tasks, exchange-centre goods, the notice and the user's messages have all arrived, and prints
 * the main screen's state. Finally it checks that the notice dialog's page lists every notice in
 * the store, and prints the four tabs.
 */
package com.mh.movie.core.start;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.download.Downloads;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableTask;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.SplashActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.NoticeDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The README start command (S1): starts the stand-in server, launches the app's launcher activity and
 * follows it to MainActivity, printing each screen it reaches and what it shows.
 */
public class StartApp extends StartTestCase {

    @Test
    public void launcherReachesMainLoggedInByTheServer() throws Exception {
        grantStartPermissions();
        System.out.println("[start] stand-in server at " + server.baseUrl());
        SplashActivity splash = launchSplash();
        System.out.println("[screen] SplashActivity: enter button '" + enterText(splash) + "'");

        MainActivity main = followToMain(splash);
        // The app's token must name a server session, and the uid, device uuid and nickname the
        // app keeps must match that session's user.
        Store.User user = server.store().userByToken(AppConfig.getToken());
        assertNotNull("the app's token is no session of the server", user);
        assertEquals(user.id, AppConfig.getUid());
        assertEquals(AppConfig.deviceInfo.getUuid(), user.uuid);
        assertEquals(user.nickname, AppConfig.getUserInfo().getNickName());
        // The countdown text is read again here, after followToMain has let it run out.
        System.out.println("[screen] SplashActivity: logged in as " + user.nickname + " (uid " + user.id
                + "), ad " + AppConfig.getAdInfo(0).getThumbnailUrl() + ", countdown over: '" + enterText(splash) + "'");

        // These four results arrive after MainActivity starts, so they are awaited together. The
        // goods count must equal the store's, so a partly filled table keeps the wait going.
        waitFor("tasks, exchange centre, notice and messages from the server", () ->
                !new Select().from(TableTask.class).d().isEmpty()
                        && new Select().from(TableCommodity.class).d().size() == server.store().commodities.size()
                        && AppConfig.notice != null
                        && !((MHApplication) main.getApplication()).getUserMessages().isEmpty());
        List<TableTask> tasks = new Select().from(TableTask.class).d();
        System.out.println("[screen] MainActivity: ("
                + main.getSupportFragmentManager().findFragmentByTag("tab0").getClass().getSimpleName() + ")"
                + ", unread-message dot " + (main.findViewById(R.id.iv_tab_my_message).getVisibility() == View.VISIBLE)
                + ", " + ((MHApplication) main.getApplication()).getUserMessages().size() + " message groups"
                + ", " + tasks.size() + " tasks (first: " + tasks.get(0).title + ")"
                + ", " + new Select().from(TableCommodity.class).d().size() + " exchange-centre goods"
                + ", notice of " + AppConfig.notice.getTime() + " shown: " + noticeShown());
        assertTrue(noticeShown());
        // The dialog's WebView loads nothing under Robolectric, so its URL is fetched with
        // Downloads.fetch to check the page's content.
        WebView notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).findFirst().get().findViewById(R.id.webview);
        String page = new String(Downloads.fetch(notice.getUrl()), StandardCharsets.UTF_8);
        for (String[] n : server.store().notices) {
            assertTrue(page, page.contains(n[0]) && page.contains(n[1]));   // the page shows the store's notices
        }
        for (int id : new int[]{R.id.tv_tab_home, R.id.tv_tab_task, R.id.tv_tab_vip, R.id.tv_tab_my}) {
            TextView tab = main.findViewById(id);
            System.out.println("[screen] MainActivity tab: '" + tab.getText() + "'" + (tab.isSelected() ? " (selected)" : ""));
        }
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        assertFalse(main.isFinishing());
        // The splash screen finishes once it has started MainActivity.
        assertTrue(splash.isFinishing());
    }

    private static boolean noticeShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NoticeDialog);
    }
}
