package com.mh.movie.core.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.MallWebViewActivity;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.holder.ChangedCommodityHolder;
import com.mh.movie.core.mvp.ui.holder.UnchangedCommodityHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W3: an exchange in the exchange centre spends coins and shows the right's term and the days it has left; the mall page loads. */
public class ExchangeTest extends AppTestCase {

    @Test
    public void exchangeSpendsCoinsAndShowsTheDaysLeft() {
        Store.User u = TestUsers.loggedIn(server);
        server.store().earn(u, 200, "Task");
        // 200 coins covers the right with authId 1 at 100, leaving 100.
        ExChangeActivity activity = Robolectric.buildActivity(ExChangeActivity.class).setup().visible().get();
        TextView balance = activity.findViewById(R.id.tv_exchange_balance);
        RecyclerView offered = activity.findViewById(R.id.recycler_unchanged);
        waitFor("exchange centre", () -> "200".equals(balance.getText().toString()) && offered.getChildCount() > 0);

        // authId 1 is the right with a one-month term.
        UnchangedCommodityHolder holder = row(offered, 1);
        assertEquals("有效期：1个月", holder.validity.getText().toString());
        holder.button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = confirm.findViewById(R.id.tv_dialog_ok);
        // The confirm's button carries the app's ok string.
        assertEquals(activity.getString(R.string.ok), ok.getText().toString());
        ok.performClick();
        waitFor("coins spent", () -> "100".equals(balance.getText().toString()));
        assertEquals(activity.getString(R.string.exchange_success), toastText());
        assertEquals(100, u.money);
        // The store now holds authId 1 for the user.
        assertTrue(u.authIds.contains(1));

        // the owned right counts the days to the same date next month
        RecyclerView owned = activity.findViewById(R.id.recycler_changed);
        // The count depends on today's month, usually 30 or 31, because plusMonths(1) lands on the
        // same day-of-month and clamps to the last valid day of a shorter month.
        long days = LocalDate.now().until(LocalDate.now().plusMonths(1), ChronoUnit.DAYS);
        waitFor("owned right", () -> owned.getChildCount() == 1);
        // The owned row's validity is the day count followed by the expiry suffix.
        assertEquals(days + "天后到期", ((ChangedCommodityHolder) owned.getChildViewHolder(owned.getChildAt(0))).validity.getText().toString());

        // the 100 left are spent on another device: the danmaku's 100 is refused, the confirm closes, a failure dialog shows
        server.store().spend(u, 100, "Elsewhere");
        row(offered, 2).button.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the dialog's button takes one tap in 500 ms
        again.findViewById(R.id.tv_dialog_ok).performClick();
        // The refusal is detected when a new latest dialog replaces the confirm.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != again);
        assertFalse(again.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the centre stays, no network error", View.GONE, activity.findViewById(R.id.ll_state_no_network).getVisibility());
    }

    /** The offered row of the right authId, scrolled on screen. */
    private static UnchangedCommodityHolder row(RecyclerView offered, int authId) {
        // The adapter is cast to BaseRecyclerAdapter to read its data list, which needs an
        // unchecked cast.
        @SuppressWarnings("unchecked")
        List<ExchangeCenterResponse.CommodityInfoListBean> items =
                ((BaseRecyclerAdapter<ExchangeCenterResponse.CommodityInfoListBean>) offered.getAdapter()).getData();
        int row = -1;
        // The loop keeps the last row whose authId matches; the assert below fails the test if
        // none does.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAuthId() == authId) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // A final copy lets the lambda below capture the index.
        int position = row;
        // Scrolling brings the row on screen so a view holder exists for it.
        offered.scrollToPosition(position);
        waitFor("row on screen", () -> offered.findViewHolderForAdapterPosition(position) != null);
        return (UnchangedCommodityHolder) offered.findViewHolderForAdapterPosition(position);
    }

    /** The words of the last toast shown. */
    public static String toastText() {
        // Assumes the toast's view is a ViewGroup whose first child is the message TextView.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void theExchangeTopBarOpensTheMallPageAtTheServersAddress() {
        TestUsers.loggedIn(server);
        ExChangeActivity exchange = Robolectric.buildActivity(ExChangeActivity.class).setup().visible().get();
        exchange.findViewById(R.id.topbar_right_title).performClick();
        // The top bar's right title starts MallWebViewActivity, and the started intent is reused
        // to build it.
        Intent intent = shadowOf(exchange).getNextStartedActivity();
        assertEquals(MallWebViewActivity.class.getName(), intent.getComponent().getClassName());
        MallWebViewActivity activity = Robolectric.buildActivity(MallWebViewActivity.class, intent).setup().visible().get();
        WebView web = activity.findViewById(R.id.webview);
        // Polls until the WebView shadow records a loaded URL, which must then contain the mall
        // page path.
        waitFor("mall page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("files/mall.html"));
        assertTrue("loading indicator", activity.findViewById(R.id.avi).isShown());
        activity.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
