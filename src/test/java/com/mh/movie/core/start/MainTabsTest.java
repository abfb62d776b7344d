/*
 * Follows the launcher to MainActivity, then switches tabs both by tapping tab views and by
 * calling selectMyTab. After each switch, shown checks that the tab view is selected and that the
 * fragment tagged "tab" plus the tab index is added and visible. Switching back to home must
 * return the same instance, so tabs hide and show each other rather than replace each other.
 */
package com.mh.movie.core.start;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.fragment.MainFragment;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;
import com.mh.movie.core.mvp.ui.fragment.TaskFragment;
import com.mh.movie.core.mvp.ui.fragment.VipFragment;
import com.mh.movie.core.mvp.ui.widget.dialog.ApkDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2: MainActivity, reached from the launcher, switches its tabs and marks unread messages. */
public class MainTabsTest extends StartTestCase {

    @Test
    public void tabsSwitchAndUnreadMessagesAreMarked() {
        grantStartPermissions();
        MainActivity main = followToMain(launchSplash());
        waitFor("the unread-message dot", () -> main.findViewById(R.id.iv_tab_my_message).getVisibility() == View.VISIBLE);
        // No ApkDialog may be among the shown dialogs, so the start path must have raised no
        // update prompt.
        assertFalse("an update forced at start", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ApkDialog));
        Fragment home = shown(main, MainActivity.TAB_HOME, MainFragment.class);

        main.findViewById(R.id.tv_tab_task).performClick();
        shown(main, MainActivity.TAB_TASK, TaskFragment.class);
        assertTrue(home.isHidden());
        main.findViewById(R.id.tv_tab_vip).performClick();
        shown(main, MainActivity.TAB_VIP, VipFragment.class);
        main.selectMyTab();
        shown(main, MainActivity.TAB_MY, MyFragment.class);
        main.findViewById(R.id.tv_tab_home).performClick();
        // assertSame proves that home was hidden and shown again, not recreated.
        assertSame(home, shown(main, MainActivity.TAB_HOME, MainFragment.class));
        assertFalse(main.findViewById(R.id.tv_tab_my).isSelected());

        // setSignVisible toggles the task tab's mark between VISIBLE and GONE.
        main.setSignVisible(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tab_task_sign).getVisibility());
        main.setSignVisible(false);
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_task_sign).getVisibility());
    }

    /**
     * Idles the main looper first so pending fragment transactions have run. It then indexes
     * tabViews by the tab constant, so the tab must lie in 0 to 3, in the order home, task, vip,
     * my.
     */
    private static Fragment shown(MainActivity main, int tab, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] tabViews = {R.id.tv_tab_home, R.id.tv_tab_task, R.id.tv_tab_vip, R.id.tv_tab_my};
        assertTrue(main.findViewById(tabViews[tab]).isSelected());
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        assertTrue(type.isInstance(f));
        assertTrue(f.isAdded() && !f.isHidden());
        return f;
    }
}
