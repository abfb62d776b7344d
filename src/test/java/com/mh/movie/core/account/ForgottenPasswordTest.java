/*
 * Registers a user with the shared steps, then resets the password from the login screen's link
 * and checks the store and later logins. A wrong code is refused without touching the stored
 * password. The country picker's search narrows its list and hands the chosen code back to the
 * login screen.
 */
package com.mh.movie.core.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.user.ForgetPswActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.activity.user.SearchStateNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3: resetting a forgotten password with a code (which logs the user in), and picking the country code on the login screen. */
public class ForgottenPasswordTest extends AccountTestCase {

    @Test
    public void forgottenPasswordIsResetAndTheNewOneWorks() {
        String phone = newPhone();
        register(phone, "oldpass1");
        TestUsers.loggedOut();   // the my tab a guest sees
        // Built before the reset so the test can later see this tab switch to the logged-in view.
        View my = TestUsers.myTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        tap(login, R.id.tv_forget_psw);
        // The forget link starts ForgetPswActivity; that intent is replayed so the screen gets the
        // same extras.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), intent.getComponent().getClassName());

        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        // The typed phone is carried over behind the default +86 prefix.
        assertTrue(text(forget, R.id.tv_phone_num).startsWith("+86 "));
        assertEquals("获取验证码", text(forget, R.id.tv_countdown));
        String code = requestCode(forget, phone);
        type(forget, R.id.et_verify_code, code);
        type(forget, R.id.et_psw, "newpass1");
        assertNotNull(((ImageView) forget.findViewById(R.id.ib_clear_psw)).getDrawable());   // the clear and eye buttons show
        assertNotNull(((ImageView) forget.findViewById(R.id.ib_eye)).getDrawable());
        tap(forget, R.id.tv_commit);
        waitFor("password reset", forget::isFinishing);
        waitFor("the user on the my tab", () -> my.findViewById(R.id.ll_login_success).isShown());   // the reset logs the user in
        // The new password is checked in the server's store, not only on screen.
        assertEquals("newpass1", server.store().userByPhone(phone).password);

        // The old password must now fail with the server's message and leave the login screen
        // open.
        QuickLoginActivity old = passwordLogin(phone, "oldpass1");
        waitForToast("Wrong password");
        assertFalse(old.isFinishing());
        QuickLoginActivity fresh = passwordLogin(phone, "newpass1");
        waitFor("login with the new password", fresh::isFinishing);
    }

    @Test
    public void wrongResetCodeIsRefused() {
        String phone = newPhone();
        register(phone, "oldpass1");
        // Builds the reset screen directly with the extras the login screen would pass.
        Intent intent = new Intent().putExtra("phoneNum", phone).putExtra("countryNum", "+86");
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        String code = requestCode(forget, phone);
        // Types whichever of the two fixed codes differs from the real one, so the code is wrong
        // for certain.
        type(forget, R.id.et_verify_code, code.equals("123456") ? "654321" : "123456");
        // Five characters keep the commit button disabled; a valid password is typed next.
        type(forget, R.id.et_psw, "12345");
        assertFalse(enabled(forget, R.id.tv_commit));
        type(forget, R.id.et_psw, "newpass1");
        tap(forget, R.id.tv_commit);
        waitForToast("Wrong verification code");
        assertFalse(forget.isFinishing());
        // The refused reset must leave the stored password unchanged.
        assertEquals("oldpass1", server.store().userByPhone(phone).password);
    }

    @Test
    public void countryListFiltersAndReturnsItsCode() {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        tap(login, R.id.tv_country_num);
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SearchStateNumActivity.class.getName(), pick.intent.getComponent().getClassName());

        // visible() attaches the window so the lists lay out rows, which the row checks and taps
        // below need.
        SearchStateNumActivity search = Robolectric.buildActivity(SearchStateNumActivity.class, pick.intent).setup().visible().get();
        RecyclerView all = search.findViewById(R.id.rv);
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertTrue(all.getAdapter().getItemCount() > 50);
        assertTrue("country rows laid out", all.getChildCount() > 0);
        type(search, R.id.et_search, "Sing");
        assertEquals(1, found.getAdapter().getItemCount());
        type(search, R.id.et_search, "s");
        assertTrue(found.getAdapter().getItemCount() > 3);
        // Lower case finds the same row, which is tapped once it has a view holder.
        type(search, R.id.et_search, "sing");
        waitFor("result row", () -> found.findViewHolderForAdapterPosition(0) != null);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());

        // The picker's result intent is handed to the login screen's onActivityResult by hand.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("+65", text(login, R.id.tv_country_num));
        assertEquals("SINGAPORE", text(login, R.id.tv_country));
        // An 8-digit Singapore number enables login, so the length check follows the chosen
        // country rather than the 11 digits needed under +86.
        type(login, R.id.et_phone_num, "91234567");
        type(login, R.id.et_psw, "secret1");
        assertTrue(enabled(login, R.id.tv_login));
    }
}
