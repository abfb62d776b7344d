/*
 * Checks the partner screens against data seeded straight into the server's store. The home screen
 * lists the plans and yesterday's best partner, the income list loads its second page on scroll,
 * and a plan opens its rights screen with tax rates and a QQ share. The seeded wallet logs fix
 * every expected count and sum, and each screen is built from the intent the previous one started.
 */
package com.mh.movie.core.task;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.PartnerActivity;
import com.mh.movie.core.mvp.ui.activity.PartnerListActivity;
import com.mh.movie.core.mvp.ui.activity.PartnerRightActivity;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.share.ShareManager;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T4: the partner home lists the server's plans, its income list pages through the days, a plan shows the tax rates. */
public class PartnerTest extends TaskTestCase {

    @Test
    public void partnerScreensPageIncomeAndShowTheTaxRate() {
        Store.User u = loggedIn();
        // best is never logged in; only its wallet logs are seeded.
        Store.User best = newUser();   // yesterday's best partner: two friends bound its code yesterday
        // Seeding holds the store's monitor, as newUser does, so the store is changed under the
        // same lock.
        synchronized (server.store()) {
            u.partnerIds.put(1, "PA100");
            // Fifteen passes: days -2 and -1 each put a 50 log in best's wallet, and days 0 to 12
            // give u thirteen logs.
            for (int day = -2; day < 13; day++) {                  // one invited friend on each of 13 days, best's two (-2, -1) yesterday
                Store.Log l = new Store.Log();
                l.title = "Invited friend" + day;
                l.amount = 50;
                l.kind = 1;
                // Negative days map to one day back, so both of best's logs fall yesterday, giving
                // 2 people and 2 × 50 = 100.00 in the notice.
                l.time = System.currentTimeMillis() - (day < 0 ? 1 : day) * 86400000L;
                (day < 0 ? best : u).wallet.add(l);
            }
        }
        PartnerActivity home = Robolectric.buildActivity(PartnerActivity.class).setup().visible().get();
        RecyclerView plans = home.findViewById(R.id.rv_partner_project);
        waitFor("partner plans", () -> plans.getAdapter().getItemCount() == 2);
        assertEquals("可提现分红（元）", ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
        // The notice keeps the phone's first three characters and everything from the eighth, with
        // four asterisks in between.
        String phone = best.phone.substring(0, 3) + "****" + best.phone.substring(7);
        assertEquals("昨日最佳合伙人：" + phone + "、 推广人数  2 人、分红 100.00 元", ((TextView) home.findViewById(R.id.tv_partner_notice)).getText().toString());

        home.findViewById(R.id.tv_partner_show_all).performClick();
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PartnerListActivity.class.getName(), listIntent.getComponent().getClassName());
        PartnerListActivity list = Robolectric.buildActivity(PartnerListActivity.class, listIntent).setup().visible().get();
        RecyclerWrapper wrapper = list.findViewById(R.id.rw_partner_list);
        // rows drops the footer; the first page holds ten of u's thirteen logs, and scrolling to
        // the end loads the other three.
        waitFor("first income page", () -> rows(wrapper) == 10);
        wrapper.recyclerView.scrollBy(0, 100000);
        waitFor("second income page", () -> rows(wrapper) == 13);
        list.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(list.isFinishing());

        // Measuring and laying out by hand makes the plan list create view holders, so the first
        // plan's item can be clicked.
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 1000);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent rightIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PartnerRightActivity.class.getName(), rightIntent.getComponent().getClassName());
        PartnerRightActivity right = Robolectric.buildActivity(PartnerRightActivity.class, rightIntent).setup().visible().get();
        RecyclerView rates = right.findViewById(R.id.rv_partner_list);
        waitFor("tax rates", () -> rates.getAdapter().getItemCount() == 3);
        assertEquals(right.getString(R.string.partner_right), ((Topbar) right.findViewById(R.id.topbar)).getTitle());
        waitFor("every bracket on screen", () -> rates.getChildCount() == 3);
        // Position 1 is bound into a fresh holder, so its rate can be read no matter which rows
        // are attached.
        RecyclerView.ViewHolder second = rates.getAdapter().createViewHolder(rates, rates.getAdapter().getItemViewType(1));
        rates.getAdapter().bindViewHolder(second, 1);
        assertEquals("20%", ((TextView) second.itemView.findViewById(R.id.tv_tax_rate)).getText().toString());

        right.findViewById(R.id.iv_share_submit).performClick();   // share: the panel, then QQ gets the link and QR picture
        Dialog panel = ShareManager.getInstance().getShareDialog();
        assertTrue("share panel shown", panel != null && panel.isShowing());
        int before = Tencent.getShared().size();
        ShareDialogsTest.click(panel, "QQ");
        Bundle shared = Tencent.getShared().get(before);
        // The shared link is the rights intent's open_url, then its pro_id_prefix, then the user's
        // invitation code.
        assertEquals(rightIntent.getStringExtra("open_url") + rightIntent.getStringExtra("pro_id_prefix") + u.invitationCode, shared.getString("targetUrl"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) right.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // sameAs compares pixels, so the QQ image must be the exact QR shown on the screen.
        assertTrue(qr.sameAs(BitmapFactory.decodeFile(shared.getString("imageLocalUrl"))));
    }

    /**
     * Counts the data rows: the adapter's item count minus the footer, or 0 before an adapter is
     * set.
     */
    private static int rows(RecyclerWrapper wrapper) {
        return wrapper.recyclerView.getAdapter() == null ? 0 : wrapper.recyclerView.getAdapter().getItemCount() - 1;   // less the footer
    }
}
