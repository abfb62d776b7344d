/*
 * Covers the settings screen for a logged-in user: the cache size label and its clearing, the
 * labels beside the five switches, the invite and avatar rows, logging out and back in, a logout
 * the server refuses, and the subscribe screen's link. Each test logs in against the test server
 * first and reads started intents from the activity's shadow instead of opening the next screens.
 * The exception is the login screen, whose result must reach the settings screen that is still
 * open.
 */
package com.mh.movie.core.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.HeaderImgActivity;
import com.mh.movie.core.mvp.ui.activity.SetInvitationBindActivity;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.activity.SubscribeActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.utils.RHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O3: the settings screen shows the cache size and clears it; logging out returns to the device account, a login from its rows shows the user; subscribe links. */
public class SettingsTest extends AppTestCase {

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        TestUsers.loggedIn(server);
        // Three megabytes of zeros in the app's cache directory give the size label a known value,
        // and the file must exist before the screen is built because the label is checked right
        // after setup.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_setting_cache);
        // The decimals are left unchecked, so other small files in the cache do not break the
        // test.
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("缓存大小：3."));
        String[] labels = {"自动清理缓存", "连续播放", "允许移动网络下载", "跳过片头片尾", "手势操作"};
        int[] switches = {R.id.sb_auto_clear, R.id.sb_tv_row, R.id.sb_mobile_down, R.id.sb_jump_head, R.id.sb_play_hand};
        for (int i = 0; i < switches.length; i++) {
            // Each label is found as the first child of its switch's parent, so this also checks
            // that the layout keeps each label and switch in one group.
            assertEquals(labels[i], ((TextView) ((ViewGroup) activity.findViewById(switches[i]).getParent()).getChildAt(0)).getText().toString());
        }
        ViewGroup invite = activity.findViewById(R.id.tv_friend_invite);
        assertEquals("填写邀请码", ((TextView) invite.getChildAt(0)).getText().toString());
        Clicks.bound(invite);
        assertEquals(SetInvitationBindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Clicks.bound(activity.findViewById(R.id.iv_setting_header));   // the avatar opens the avatar choice, as its row does
        assertEquals(HeaderImgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Clicks.bound(size);
        // Two seconds of main-looper time are given for the clear to finish; checking earlier
        // could still see the old label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("缓存大小：0M", size.getText().toString());
        assertFalse(cached.exists());
        // RHelp's own size count must agree with the label, and the file must be gone, so the
        // clear must have removed files rather than only reset the text.
        assertEquals(0, RHelp.getLongCacheSize(activity));
    }

    @Test
    public void logOutReturnsToTheDeviceAccount() {
        Store.User u = TestUsers.loggedIn(server);
        // The token is kept so the checks below can show that logging out both changes the app's
        // token and closes that session on the server.
        String token = AppConfig.getToken();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.tv_setting_loginout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        Clicks.bound(logout);
        // The settings screen finishes once the logout completes.
        waitFor("logged out", activity::isFinishing);
        assertFalse(com.jess.arms.c.d.b(activity, AppConfig.KEY_IS_LOGIN));
        assertNotEquals(token, AppConfig.getToken());
        assertNull("the old session is closed", server.store().userByToken(token));
        // The new token maps to a different server user, the device account, whose userType is 0.
        Store.User now = server.store().userByToken(AppConfig.getToken());
        assertNotEquals(u.id, now.id);
        assertEquals(0, now.userType);

        Robolectric.buildActivity(MainActivity.class).setup();   // the settings screen is opened from the my tab
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A guest has no logout row.
        assertEquals(View.GONE, again.findViewById(R.id.tv_setting_loginout).getVisibility());
        Clicks.bound(again.findViewById(R.id.tv_setting_name));   // the guest's name row asks for a login
        // The login screen is built from the intent the name row started, so it runs as if opened
        // from the settings screen.
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(u.phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText(u.password);
        login.findViewById(R.id.tv_login).performClick();
        // The settings screen that is already open must refresh itself once the login completes:
        // the logout row reappears and the name row shows the user's nickname.
        waitFor("the user's settings", () -> again.findViewById(R.id.tv_setting_loginout).getVisibility() == View.VISIBLE);
        assertEquals(u.nickname, ((TextView) again.findViewById(R.id.tv_setting_name)).getText().toString());
    }

    @Test
    public void aFailedLogOutLeavesTheScreenUsable() {
        Store.User u = TestUsers.loggedIn(server);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        server.store().closeSessions(u);   // the user logs in on another device: this session ends
        // The user now has a live session on the server, but the token the app holds is no longer
        // one of that user's sessions.
        server.store().openSession(u);
        Clicks.bound(activity.findViewById(R.id.tv_setting_loginout));
        // The wait ends only when this exact server message is the latest toast.
        waitFor("refused", () -> "The session has ended, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading one opened for the logout; it must be dismissed after
        // the refusal, and Back must still finish the screen.
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribeLinkWithoutTargetSaysItIsNotOpen() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Tapping the link shows a dialog instead of starting another screen.
        Clicks.bound(activity.findViewById(R.id.iv_go_weixin));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
