/*
 * Covers registration and login: registering, then logging in by password and by SMS code;
 * refusals shown through the server's toast messages; the length rules that enable the buttons;
 * and the agreement and invitation checks. Each test takes a fresh number from newPhone, so users
 * other tests left in the store never clash.
 */
package com.mh.movie.core.account;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.RuleActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.activity.user.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1, A2: registering a new phone number with the server's code, then logging in by password and by code. */
public class RegisterAndLoginTest extends AccountTestCase {

    @Test
    public void newNumberRegistersThenLogsInWithPasswordAndWithCode() {
        String phone = newPhone();
        QuickLoginActivity start = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // A plain click without idling is enough, since only the started intent is checked.
        start.findViewById(R.id.topbar_right_title).performClick();
        assertEquals(RegistActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        register(phone, "secret1");
        Store.User u = server.store().userByPhone(phone);
        assertNotNull(u);
        assertEquals("secret1", u.password);
        // Registering alone leaves the user saved in AppConfig.
        assertEquals(phone, AppConfig.getUserInfo().getCellphone());

        // Saving null clears the saved user, so the following login starts logged out.
        AppConfig.saveUserInfo(null);
        QuickLoginActivity byPassword = passwordLogin(phone, "secret1");
        waitFor("password login", byPassword::isFinishing);
        assertEquals(phone, AppConfig.getUserInfo().getCellphone());

        AppConfig.saveUserInfo(null);
        QuickLoginActivity byCode = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // tv_psw_login switches the login screen to the SMS code form.
        tap(byCode, R.id.tv_psw_login);
        type(byCode, R.id.et_phone_num, phone);
        type(byCode, R.id.et_verify_code, requestCode(byCode, phone));
        tap(byCode, R.id.tv_login);
        waitFor("code login", byCode::isFinishing);
        // The code login must reach the same store user that registered.
        assertEquals(u.id, AppConfig.getUserInfo().getUserId());
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedWithServersMessage() {
        String phone = newPhone();
        register(phone, "secret1");

        QuickLoginActivity login = passwordLogin(phone, "secret2");
        waitForToast("Wrong password");
        assertFalse(login.isFinishing());

        tap(login, R.id.tv_psw_login);
        String code = requestCode(login, phone);
        // As in the reset test, the other of two fixed codes is typed, so it is wrong for certain.
        type(login, R.id.et_verify_code, code.equals("123456") ? "654321" : "123456");
        tap(login, R.id.tv_login);
        waitForToast("Wrong verification code");
        assertFalse(login.isFinishing());

        // The number is already registered, so the server refuses the code request: the button is
        // enabled again and no countdown starts.
        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(again, R.id.et_phone_num, phone);
        tap(again, R.id.tv_login);
        tap(again, R.id.tv_countdown);
        waitFor("code refused, button back", () -> enabled(again, R.id.tv_countdown));
        assertFalse(text(again, R.id.tv_countdown).startsWith("重新获取"));
    }

    @Test
    public void tooShortFieldsKeepTheButtonsDisabled() {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        assertFalse(enabled(login, R.id.tv_login));
        // Ten digits keep login disabled; the eleventh enables it, and a five-character password
        // disables it again.
        type(login, R.id.et_phone_num, "1390000000");
        type(login, R.id.et_psw, "secret");
        assertFalse(enabled(login, R.id.tv_login));
        type(login, R.id.et_phone_num, "13900000000");
        assertTrue(enabled(login, R.id.tv_login));
        type(login, R.id.et_psw, "secre");
        assertFalse(enabled(login, R.id.tv_login));
        tap(login, R.id.tv_psw_login);
        assertEquals("获取验证码", text(login, R.id.tv_countdown));   // the SMS form's code button
        // The code form needs at least four digits.
        type(login, R.id.et_verify_code, "123");
        assertFalse(enabled(login, R.id.tv_login));
        type(login, R.id.et_verify_code, "1234");
        assertTrue(enabled(login, R.id.tv_login));

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The next-step button needs the full eleven digits.
        type(regist, R.id.et_phone_num, "139000");
        assertFalse(enabled(regist, R.id.tv_login));
        type(regist, R.id.et_phone_num, "13900000000");
        assertEquals("下一步", text(regist, R.id.tv_login));   // it leads to the code step, not a login
        tap(regist, R.id.tv_login);
        type(regist, R.id.et_verify_code, "1234");
        // Registration needs a password of at least six characters.
        type(regist, R.id.et_psw, "12345");
        assertFalse(enabled(regist, R.id.tv_regist));
        type(regist, R.id.et_psw, "123456");
        assertTrue(enabled(regist, R.id.tv_regist));
    }

    @Test
    public void registrationNeedsTheAgreementAndAKnownInvitationCode() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        tap(regist, R.id.tv_protocol);
        assertEquals(RuleActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());

        String phone = newPhone();
        type(regist, R.id.et_phone_num, phone);
        // fl_agreement toggles the box: this tap unticks it, and the tap after the toast ticks it
        // again.
        tap(regist, R.id.fl_agreement);
        tap(regist, R.id.tv_login);
        waitForToast("请阅读并同意用户协议");
        tap(regist, R.id.fl_agreement);

        // An invitation code missing from the store stops the step with a message.
        type(regist, R.id.et_invitation_code, "NO-SUCH-CODE");
        tap(regist, R.id.tv_login);
        waitForToast("邀请码不存在或错误，请输入正确的邀请码或不输入");

        // The inviter registers first so that its invitation code exists.
        String inviterPhone = newPhone();
        register(inviterPhone, "secret1");
        Store.User inviter = server.store().userByPhone(inviterPhone);
        type(regist, R.id.et_invitation_code, inviter.invitationCode);
        tap(regist, R.id.tv_login);
        // The code page shows the phone with +86 once the invitation check has passed.
        waitFor("code page", () -> text(regist, R.id.tv_phoine_num).startsWith("+86 "));
        type(regist, R.id.et_verify_code, requestCode(regist, phone));
        type(regist, R.id.et_psw, "secret1");
        tap(regist, R.id.tv_regist);
        waitFor("registered", regist::isFinishing);
        // The store links the new user to the inviter by id.
        assertEquals(inviter.id, server.store().userByPhone(phone).invitedBy.longValue());
    }
}
