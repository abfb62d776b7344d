/*
 * Exercises the withdrawal-account flows under Robolectric against the test server's Store. The
 * flows are: choosing a bank through SelectBankActivity's result, filling and submitting
 * BindBankActivity, driving the province and city WheelView picker by scroll and by fling, binding
 * an Alipay account, and naming a bank from a typed card number. Each test logs a user in first,
 * then checks both the screen and what the server stored on that user. The bank test ends by
 * opening GetMoneyActivity to confirm the bound card appears, masked, on the withdrawal panel.
 */
package com.mh.movie.core.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.activity.BindAliPayActivity;
import com.mh.movie.core.mvp.ui.activity.BindBankActivity;
import com.mh.movie.core.mvp.ui.activity.GetMoneyActivity;
import com.mh.movie.core.mvp.ui.activity.SelectBankActivity;
import com.mh.movie.core.mvp.ui.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W2: binding a bank card (bank picked in SelectBankActivity) and an Alipay account for withdrawals. */
public class BindAccountTest extends AppTestCase {

    @Test
    public void bankPickedAndCardBoundShowOnWithdrawalPanel() {
        // The returned user is the server-side record, so later assertions on u.bank show what the
        // submit actually sent.
        Store.User u = TestUsers.loggedIn(server);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        bind.findViewById(R.id.tv_bind_bank_name).performClick();
        // Clicking the bank name must start SelectBankActivity for a result; the captured request
        // is reused below both to launch the picker and to deliver its answer.
        ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(SelectBankActivity.class.getName(), pick.intent.getComponent().getClassName());

        // visible() attaches the window so the RecyclerView lays out and can hand out view
        // holders.
        SelectBankActivity select = Robolectric.buildActivity(SelectBankActivity.class, pick.intent).setup().visible().get();
        RecyclerView banks = select.findViewById(R.id.rv);
        // The list fills asynchronously, so the click waits for an adapter with items and a bound
        // holder at position 0.
        waitFor("bank list", () -> banks.getAdapter() != null && banks.getAdapter().getItemCount() > 0
                && banks.findViewHolderForAdapterPosition(0) != null);
        banks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        // Replays the picker's result intent into BindBankActivity in place of system result
        // delivery; the bank name field must then be non-empty.
        shadowOf(bind).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        String bankName = ((TextView) bind.findViewById(R.id.tv_bind_bank_name)).getText().toString();
        assertFalse(bankName.isEmpty());

        TextView submit = bind.findViewById(R.id.tv_get_money_submit);
        ((EditText) bind.findViewById(R.id.et_bind_bank_account)).setText("622200001111222");
        ((EditText) bind.findViewById(R.id.et_bind_bank_owner)).setText("Li Lei");
        // the address picker lists the provinces; turning the province wheel to the second one shows its cities
        bind.findViewById(R.id.tv_bind_bank_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView provinces = picker.findViewById(R.id.wv_address_province);
        // Before any scroll, child 2 of the province wheel's row container holds the first
        // province, 北京市.
        assertEquals("北京市", ((TextView) ((ViewGroup) provinces.getChildAt(0)).getChildAt(2)).getText().toString());
        // Scrolling by exactly one row height moves the wheel to the second province; the
        // ACTION_UP lets the wheel settle there, and 300 ms of main-looper time lets the city
        // wheel refill.
        provinces.scrollTo(0, ((ViewGroup) provinces.getChildAt(0)).getChildAt(0).getLayoutParams().height);
        provinces.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Child 3 of the city wheel now reads 深圳市, so the cities shown belong to the second
        // province.
        assertEquals("深圳市", ((TextView) ((ViewGroup) ((WheelView) picker.findViewById(R.id.wv_address_city)).getChildAt(0)).getChildAt(3)).getText().toString());
        picker.findViewById(R.id.tv_address_ok).performClick();
        // Confirming with the city wheel untouched yields province and city joined by a dash, here
        // 广东省-广州市.
        assertEquals("广东省-广州市", ((TextView) bind.findViewById(R.id.tv_bind_bank_address)).getText().toString());
        // With bank, account, owner and address filled, submit stays disabled until the branch
        // field is filled too.
        assertFalse(submit.isEnabled());
        ((EditText) bind.findViewById(R.id.et_bind_bank_info)).setText("Main branch");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor("bank bound", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The server record must carry the chosen bank, the full account, and the province and
        // city split back out of the address.
        assertEquals(bankName, u.bank.get("bankName"));
        assertEquals("622200001111222", u.bank.get("bankAccount"));
        assertEquals("广东省", u.bank.get("bankProvince"));
        assertEquals("广州市", u.bank.get("bankCity"));

        // The balance extra is passed as the string "0".
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GetMoneyActivity.class).putExtra("balance", "0");
        GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class, intent).setup().visible().get();
        waitFor("bank panel", () -> {
            TextView name = money.findViewById(R.id.tv_get_money_name);
            return name != null && bankName.equals(name.getText().toString());
        });
        TextView number = money.findViewById(R.id.tv_get_money_code);
        // The panel shows only a masked number: the tail 1222 of 622200001111222 is kept while the
        // full number never appears.
        assertTrue(number.getText().toString().endsWith("1222"));
        assertFalse(number.getText().toString().contains("622200001111222"));
    }

    @Test
    public void aFlungProvinceWheelPicksTheRowWhereTheFlingStops() {
        TestUsers.loggedIn(server);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().visible().get();
        bind.findViewById(R.id.tv_bind_bank_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView provinces = picker.findViewById(R.id.wv_address_province);
        // a flick up: the drag moves the wheel 11 px and the fling carries it on to 113 px, the fourth row (40 px a row)
        long down = SystemClock.uptimeMillis();
        float y = 150;
        provinces.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // y drops 9 px per move, from 150 to 123, an upward drag.
            provinces.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, y -= 9, 0));
        }
        provinces.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, y, 0));
        View decor = picker.getWindow().getDecorView();
        // Each 16 ms step idles the looper and draws the dialog once onto an offscreen bitmap, so
        // scrolling that Android advances during draw, such as computeScroll, gets a frame.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {   // a second of frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
        }
        // 120 px is three 40 px rows, the row boundary nearest the 113 px where the fling stops,
        // so the wheel must snap to a row rather than halt mid-row.
        assertEquals(120, provinces.getScrollY());
        picker.findViewById(R.id.tv_address_ok).performClick();
        // That row is 四川省, and with its city wheel untouched the first city, 成都市, is taken.
        assertEquals("四川省-成都市", ((TextView) bind.findViewById(R.id.tv_bind_bank_address)).getText().toString());
    }

    @Test
    public void alipayBindsOnlyWithBothFields() {
        Store.User u = TestUsers.loggedIn(server);
        BindAliPayActivity bind = Robolectric.buildActivity(BindAliPayActivity.class).setup().get();
        TextView submit = bind.findViewById(R.id.tv_get_money_submit);
        EditText account = bind.findViewById(R.id.et_bind_account);
        EditText name = bind.findViewById(R.id.et_bind_name);
        // Submit is enabled only while both account and name are non-empty; clearing the account
        // disables it again, and nothing reaches the server before submit.
        assertFalse(submit.isEnabled());
        account.setText("li.lei@example.com");
        assertFalse(submit.isEnabled());
        name.setText("Li Lei");
        assertTrue(submit.isEnabled());
        account.setText("");
        assertFalse(submit.isEnabled());
        assertNull(u.alipayAccount);

        account.setText("li.lei@example.com");
        submit.performClick();
        waitFor("alipay bound", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("li.lei@example.com", u.alipayAccount);
        // The typed name "Li Lei" is expected back without its space.
        assertEquals("LiLei", u.alipayName);
    }

    @Test
    public void typedDebitCardNamesItsBank() {
        TestUsers.loggedIn(server);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_bind_bank_account)).setText("6222020000111127");   // a debit card: cardType "DC"
        // Lets work posted or delayed by the text change run before waiting on the bank name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView bank = bind.findViewById(R.id.tv_bind_bank_name);
        // The bank name comes from the card number alone; no bank was picked from the list.
        waitFor("bank named", () -> "中国工商银行".equals(bank.getText().toString()));
    }
}
