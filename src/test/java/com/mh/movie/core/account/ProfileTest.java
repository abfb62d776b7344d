/*
 * Walks the account screens as a user would, building each screen from the intent the one before
 * started. The password is changed through AccountActivity, the check-type choice and
 * ModifyPasswordActivity. Nickname, gender and avatar are edited from SettingActivity. Results are
 * checked on screen, in the server's store and in AppConfig's saved user.
 */
package com.mh.movie.core.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.AccountActivity;
import com.mh.movie.core.mvp.ui.activity.AccountCheckTypeActivity;
import com.mh.movie.core.mvp.ui.activity.EditNameActivity;
import com.mh.movie.core.mvp.ui.activity.HeaderImgActivity;
import com.mh.movie.core.mvp.ui.activity.ModifyPasswordActivity;
import com.mh.movie.core.mvp.ui.activity.SetGenderActivity;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4, A5: changing the password from the account screens, and nickname, gender and avatar from the profile. */
public class ProfileTest extends AccountTestCase {

    @Test
    public void passwordIsChangedWithACodeAndTheNewOneWorks() {
        String phone = newPhone();
        register(phone, "oldpass1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Only the last four digits (index 7 to 10 of the 11) are compared, whatever the screen
        // shows before them.
        assertTrue(text(account, R.id.tv_account_tel).endsWith(phone.substring(7)));
        tap(account, R.id.ll_account_pwd);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountCheckTypeActivity.class.getName(), next.getComponent().getClassName());
        AccountCheckTypeActivity check = Robolectric.buildActivity(AccountCheckTypeActivity.class, next).setup().get();
        tap(check, R.id.ll_phone_check);
        next = shadowOf(check).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());

        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        assertEquals("获取验证码", text(modify, R.id.tv_countdown));
        tap(modify, R.id.tv_countdown);
        // Waits for the code the server recorded rather than using requestCode; no phone is typed
        // on this screen.
        waitFor("code", () -> server.lastCode(phone) != null);
        type(modify, R.id.et_verify_code, server.lastCode(phone));
        // "short" has five characters, too few to enable the button.
        type(modify, R.id.et_psw, "short");
        assertFalse(enabled(modify, R.id.tv_modify_password));
        type(modify, R.id.et_psw, "newpass1");
        tap(modify, R.id.tv_modify_password);
        // peek leaves the started intent in place for the get on the next line.
        waitFor("back to settings", () -> shadowOf(modify).peekNextStartedActivity() != null);
        assertEquals(SettingActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", server.store().userByPhone(phone).password);
        waitFor("login with the new password", passwordLogin(phone, "newpass1")::isFinishing);
    }

    @Test
    public void nicknameGenderAndAvatarChangesShowOnTheProfile() {
        String phone = newPhone();
        register(phone, "secret1");
        // The asserts at the end read u after the edits, so they rely on the store updating this
        // same record.
        Store.User u = server.store().userByPhone(phone);
        // The controller is kept so the profile can be paused and resumed later to reload its
        // fields.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity profile = settings.get();
        assertEquals(u.nickname, text(profile, R.id.tv_setting_name));

        tap(profile, R.id.tv_setting_name);
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // A name containing # is refused with a message and the screen stays open.
        type(edit, R.id.et_name, "Bad#Name");
        tap(edit, R.id.topbar_right_title);
        waitForToast("昵称中不能含特殊字符");
        type(edit, R.id.et_name, "Neo");
        tap(edit, R.id.topbar_right_title);
        waitFor("name saved", edit::isFinishing);

        tap(profile, R.id.ll_setting_gender);
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        tap(gender, R.id.ll_gender_female);
        tap(gender, R.id.topbar_right_title);
        waitFor("gender saved", gender::isFinishing);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());   // the server's answer, shown as a message

        tap(profile, R.id.rl_setting_header);
        HeaderImgActivity header = Robolectric.buildActivity(HeaderImgActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView pictures = header.findViewById(R.id.recycler_header_img);
        // Adapter position 2 is the third picture, which the store then records as
        // files/avatar/3.png.
        waitFor("pictures", () -> pictures.findViewHolderForAdapterPosition(2) != null);
        pictures.findViewHolderForAdapterPosition(2).itemView.performClick();
        tap(header, R.id.topbar_right_title);
        waitFor("avatar saved", header::isFinishing);

        // Pausing and resuming makes the profile show the saved name and gender again.
        settings.pause().resume();
        assertEquals("Neo", text(profile, R.id.tv_setting_name));
        assertEquals("女", text(profile, R.id.tv_setting_gender));
        assertEquals("Neo", u.nickname);
        // The store keeps female as "B", which the profile shows as 女.
        assertEquals("B", u.gender);
        assertEquals("files/avatar/3.png", u.avatar);
        assertTrue(AppConfig.getUserInfo().getAvatarUrl().endsWith("files/avatar/3.png"));
    }
}
