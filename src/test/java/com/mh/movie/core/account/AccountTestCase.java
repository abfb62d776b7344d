/*
 * Shared steps for the account tests on top of AppTestCase: newPhone makes a unique number, type
 * and tap drive single views, and requestCode, register and passwordLogin chain them into whole
 * flows. Each tap idles the main looper before it returns, and steps that end only after the
 * server answers use waitFor.
 */
package com.mh.movie.core.account;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.activity.user.RegistActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the account screens shared by the area's tests: typing, tapping, registering and logging in. */
abstract class AccountTestCase extends AppTestCase {
    /**
     * Added to the time so that two calls within the same microsecond still give different
     * numbers.
     */
    private static final AtomicInteger next = new AtomicInteger();

    /** An 11-digit phone number no other test uses. */
    static String newPhone() {
        // Keeps the last eight digits of microseconds plus the counter, zero-padded: time
        // 123456789012 and counter 1 give 123456789013 % 100000000 = 56789013, so the number is
        // 13956789013.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + next.incrementAndGet()) % 100000000);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    /** Taps the view and lets the main looper run (the tap listeners ignore a second tap until then). */
    static void tap(Activity a, int id) {
        // Fails with the view's resource name, rather than tapping a button the user could not
        // press.
        assertTrue("enabled: " + a.getResources().getResourceEntryName(id), a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code" and waits until the server has answered and the countdown runs; returns the code. */
    static String requestCode(Activity a, String phone) {
        tap(a, R.id.tv_countdown);
        // The countdown text appears only after the server has accepted the request, so by then
        // the code is recorded.
        waitFor("code sent", () -> text(a, R.id.tv_countdown).startsWith("重新获取"));
        // Reads the last code the server recorded for this phone, as a user would read it from the
        // SMS.
        return server.lastCode(phone);
    }

    static void waitForToast(String message) {
        waitFor("toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers the phone through the registration screen, with the code the server sent. */
    static void register(String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before typing.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone_num, phone);
        // On the registration screen tv_login is the next-step button that opens the code form.
        tap(regist, R.id.tv_login);
        String code = requestCode(regist, phone);
        type(regist, R.id.et_verify_code, code);
        type(regist, R.id.et_psw, password);
        tap(regist, R.id.tv_regist);
        // The screen finishes only after the server has accepted the registration.
        waitFor("registered", regist::isFinishing);
    }

    /** Logs in with phone and password on the login screen; returns the screen (finished when it worked). */
    static QuickLoginActivity passwordLogin(String phone, String password) {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_psw, password);
        tap(login, R.id.tv_login);
        // Returns without waiting, so a caller can wait either for isFinishing or for an error
        // toast.
        return login;
    }
}
