/*
 * Extends the start-path helpers so the splash ad can be followed; the other tests use only the
 * shared server. One test opens a web page through WebViewUtils and checks the page's address and
 * query. One taps the splash ad and checks the top bar of the WebViewActivity it starts. Two page
 * through UserActivity's list of server users, including after a refresh.
 */
package com.mh.movie.core.settings;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.SplashActivity;
import com.mh.movie.core.mvp.ui.activity.SubscribeActivity;
import com.mh.movie.core.mvp.ui.activity.UserActivity;
import com.mh.movie.core.mvp.ui.activity.WebViewActivity;
import com.mh.movie.core.mvp.ui.utils.WebViewUtils;
import com.mh.movie.core.start.StartTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O4: a web page entry opens its address on this machine; a splash ad opens its page under a top bar with its title and a back icon; O5: the user list pages through the server's users. */
public class WebAndUsersTest extends StartTestCase {

    @Test
    public void webPageEntryOpensItsAddress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "settings");
        SubscribeActivity from = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // The extra params are expected in the loaded URL's query, as the from=settings check
        // below shows.
        WebViewUtils.startWebViewActivity(from, server.baseUrl() + "files/mall.html", params);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        String shown = ((WebView) page.findViewById(R.id.webview)).getUrl();
        // startsWith rather than equals leaves room for the query appended to the address.
        assertTrue(shown, shown.startsWith(server.baseUrl() + "files/mall.html"));
        assertTrue(shown.contains("from=settings"));
    }

    @Test
    public void splashAdOpensItsPageUnderATopBarWithTitleAndBackIcon() {
        grantStartPermissions();
        SplashActivity splash = launchSplash();
        // A countdown label of 5s is the same sign followToMain waits for, showing that the login
        // has finished and the ad is in place.
        waitFor("the ads", () -> enterText(splash).equals("5s"));
        splash.findViewById(R.id.splash_bg).performClick();
        // The ad's page is started through the application, so the intent is read from the
        // application's shadow rather than the splash's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().visible().get();
        WebView web = page.findViewById(R.id.webview);
        // Robolectric does not load pages, so the chrome client's title callback is fired by hand
        // to check that a received title reaches the top bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Ad");
        assertEquals("Ad", ((TextView) page.findViewById(R.id.topbar_title)).getText().toString());
        assertTrue(page.findViewById(R.id.topbar_left_icon).isShown());
        page.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void userListPagesThroughTheServersUsers() {
        // Twelve extra users guarantee more than one page of ten, whatever users the store already
        // holds.
        for (int i = 0; i < 12; i++) {
            server.store().newUser(1).nickname = "Listed " + i;
        }
        int users = server.store().users.size();
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds up to ten rows; with fewer users, the whole list must be there.
        waitFor("first page", () -> list.getAdapter().getItemCount() >= Math.min(10, users));
        if (users > 10) {
            // the last row coming into view asks for the users after the last id shown
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor("next page", () -> list.getAdapter().getItemCount() > 10);
        }
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // onRefresh is called directly instead of swiping, and the wait needs both the spinner
        // stopped and a first page listed again.
        activity.onRefresh();
        waitFor("refreshed", () -> !refresh.isRefreshing() && list.getAdapter().getItemCount() >= Math.min(10, users));
    }

    @Test
    public void userListScrolledPastItsLastUserStillPagesAfterARefresh() {
        for (int i = 0; i < 12; i++) {
            server.store().newUser(1).nickname = "Listed " + i;
        }
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() >= 10);
        // scrolled to the end until no more users come: the last request answers none
        int shown;
        // Each pass scrolls to the top and back to the last row so that the end-of-list trigger
        // fires again. The loop stops when a pass adds no rows, that is, when the server answered
        // with an empty page.
        do {
            shown = list.getAdapter().getItemCount();
            list.scrollToPosition(0);
            settleBackgroundWork();
            list.scrollToPosition(shown - 1);
            settleBackgroundWork();
        } while (list.getAdapter().getItemCount() > shown);
        // all is every user the list could load.
        int all = shown;
        // a refresh lists the first page again, and scrolling to its end loads the next one
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        activity.onRefresh();
        // A count below all shows that the list was reset to its first page rather than appended
        // to.
        waitFor("refreshed", () -> !refresh.isRefreshing() && list.getAdapter().getItemCount() < all);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        // Paging must resume after the refresh even though the last request before it returned
        // nothing.
        waitFor("next page", () -> list.getAdapter().getItemCount() > firstPage);
    }
}
