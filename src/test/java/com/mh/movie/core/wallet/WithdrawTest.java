/*
 * Withdraws from the partner dividend through PartnerActivity and GetMoneyActivity, then checks
 * the store. userWithCard gives a user a bound card and invited friends, each worth 50 of
 * dividend. openPanel waits for the partner screen to show that dividend, taps withdraw and waits
 * for the panel to show the card. The first test submits a valid amount and follows the top bar to
 * the withdrawal record. The second feeds invalid amounts and checks that no order reaches the
 * store.
 */
package com.mh.movie.core.wallet;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.activity.ExchangeRecordActivity;
import com.mh.movie.core.mvp.ui.activity.GetMoneyActivity;
import com.mh.movie.core.mvp.ui.activity.PartnerActivity;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W2: the partner screen's withdrawal of its dividend lowers it, keeps the tax of the partner rules and
 * is listed, done, in the withdrawal record; an amount over the dividend or not a multiple of 50 is refused on the panel.
 */
public class WithdrawTest extends AppTestCase {

    private GetMoneyActivity openPanel(Store.User u) {
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().visible().get();
        // The partner screen shows the dividend with two decimals, so 1100 appears as "1100.00".
        String dividend = server.store().dividend(u) + ".00";
        waitFor("dividend", () -> dividend.equals(((TextView) partner.findViewById(R.id.tv_money_balance)).getText().toString()));
        partner.findViewById(R.id.tv_partner_tixian).performClick();
        Intent intent = shadowOf(partner).getNextStartedActivity();
        GetMoneyActivity activity = Robolectric.buildActivity(GetMoneyActivity.class, intent).setup().visible().get();
        waitFor("bank panel", () -> {
            TextView name = activity.findViewById(R.id.tv_get_money_name);
            // "ICBC" is the bank name that userWithCard put on the card.
            return name != null && "ICBC".equals(name.getText().toString());
        });
        return activity;
    }

    /** A partner with a bound card and a dividend of 50 for each invited friend. */
    private Store.User userWithCard(int friends) {
        Store.User u = TestUsers.loggedIn(server);
        // The card is written straight into the store, skipping the bind screens.
        u.bank.put("bankName", "ICBC");
        u.bank.put("bankAccount", "6222000011112222");
        for (int i = 0; i < friends; i++) {
            // Each new user bound to this user's invitation code adds 50 to the dividend.
            server.store().bindInvitation(server.store().newUser(1), u.invitationCode);
        }
        return u;
    }

    @Test
    public void withdrawalWithinBalanceLowersItAndIsListed() {
        // 22 friends give a dividend of 22 × 50 = 1100.
        Store.User u = userWithCard(22);
        server.store().exchange(u, 3);   // an exchange, which the withdrawal record leaves out
        GetMoneyActivity activity = openPanel(u);
        ((EditText) activity.findViewById(R.id.et_get_money_num)).setText("1000");
        TextView submit = activity.findViewById(R.id.tv_get_money_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor("withdrawal", activity::isFinishing);
        // 1100 minus the 1000 withdrawn leaves 100, so the earlier exchange did not touch the
        // dividend.
        assertEquals(100, server.store().dividend(u));
        // 1000 - 800 = 200 lies above the threshold, and 20% of that is 40.
        assertEquals("20% of the part above 800", 40, u.orders.get(0).tax);

        // the panel's top bar opens the record
        activity.findViewById(R.id.topbar_right_title).performClick();
        Intent recordIntent = shadowOf(activity).getNextStartedActivity();
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, recordIntent).setup().get();
        RecyclerWrapper<?> list = records.findViewById(R.id.rw_exchange_record);
        assertEquals(activity.getString(R.string.withdraw_record), ((Topbar) records.findViewById(R.id.topbar)).getTitle());
        // one order row, done, and the list's footer
        waitFor("withdrawal record", () -> list.recyclerView.getAdapter().getItemCount() == 2 && list.recyclerView.getChildCount() > 0);
        // The order row's status shows the done text.
        assertEquals("完成", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void amountOverBalanceOrNotMultipleOf50IsRefused() {
        // 10 friends give a dividend of 500.
        Store.User u = userWithCard(10);
        GetMoneyActivity activity = openPanel(u);
        EditText amount = activity.findViewById(R.id.et_get_money_num);
        TextView submit = activity.findViewById(R.id.tv_get_money_submit);
        TextView tips = activity.findViewById(R.id.tv_band_bank_tips);
        assertEquals(activity.getString(R.string.bank_bind_tips), tips.getText().toString());   // the tip before any amount
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));   // the amount takes digits only
        assertEquals("", amount.getText().toString());

        // 550 is over the dividend of 500, so the panel shows the over-balance tip, and a submit
        // tap leaves it there.
        amount.setText("550");
        assertEquals(activity.getString(R.string.bank_bind_tips1), tips.getText().toString());
        submit.performClick();
        assertEquals(activity.getString(R.string.bank_bind_tips1), tips.getText().toString());

        // 120 is within 500 but not a multiple of 50. Submit starts enabled, and a tap disables it
        // and recolours the tip.
        amount.setText("120");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertFalse(submit.isEnabled());
        assertEquals(ContextCompat.getColor(activity, R.color.share_system), tips.getCurrentTextColor());
        // Zero is refused as well: submit stays disabled after the tap.
        amount.setText("0");
        submit.performClick();
        assertFalse(submit.isEnabled());

        // The condition holds at once. The checks below then show that no order was made and the
        // dividend is still 500.
        waitFor("nothing sent", () -> true);
        assertFalse(activity.isFinishing());
        assertEquals(500, server.store().dividend(u));
        assertTrue(u.orders.isEmpty());
    }
}
