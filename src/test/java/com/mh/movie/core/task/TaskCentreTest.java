/*
 * Drives the task tab against the server's tasks: the list shows nine rows, the watch task stays
 * open because the only watch record is from yesterday, and a sign-in adds 10 to the balance. That
 * new balance must show on the "my" tab, both in the existing view and in a fresh MainActivity,
 * and a second sign-in on the same day is refused with the balance unchanged.
 */
package com.mh.movie.core.task;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.my.TestUsers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** T1: the task tab lists the server's tasks; signing in marks today done and raises the balance once. */
public class TaskCentreTest extends TaskTestCase {

    @Test
    public void taskCentreListsTasksAndSignsInOncePerDay() {
        Store.User u = loggedIn();
        int before = u.money;
        // putEntry returns the record, and its addTime is set 60 seconds before today's local
        // midnight in epoch seconds, so the record falls yesterday.
        server.store().putEntry(u.records, 101, 10101, 60).addTime =   // a video watched yesterday leaves today's watch task open
                java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() - 60;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The balance view is taken before the tab switch, so its later text shows whether it was
        // updated in place.
        TextView money = TestUsers.myTab(main).findViewById(R.id.tv_my_money);
        main.findViewById(R.id.tv_tab_task).performClick();
        waitFor("task tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        Fragment tasks = main.getSupportFragmentManager().findFragmentByTag("tab1");
        RecyclerView list = tasks.getView().findViewById(R.id.rv_task_list);
        // the server's ten tasks, less the one the task centre has no row for (authId 7)
        // all nine rows show, in a tab that scrolls
        waitFor("task list", () -> list.getChildCount() == 9);
        assertTrue(tasks.getView().findViewById(R.id.nest_scroller_view).canScrollVertically(1));
        // Row 2's completed mark is hidden because nothing was watched today.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.completed_mark).getVisibility());
        TextView signAction = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action);
        assertEquals("点击签到", signAction.getText().toString());
        View signDot = main.findViewById(R.id.iv_tab_task_sign);   // the task tab's mark: a sign-in is open
        assertEquals(View.VISIBLE, signDot.getVisibility());

        signAction.performClick();
        // A sign-in is worth 10; reading the store shows the server applied it.
        waitFor("signed in", () -> u.money == before + 10);
        waitFor("sign-in row done", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && "已签到".equals(((TextView) row.itemView.findViewById(R.id.tv_action)).getText().toString());
        });

        // The task tab's sign-in mark is hidden once today's sign-in is done.
        assertEquals(View.GONE, signDot.getVisibility());
        TestUsers.myTab(main);
        waitFor("my page balance", () -> ("余额:" + (before + 10)).equals(money.getText().toString()));
        // A new MainActivity loads the balance afresh and must show the same amount.
        TextView fresh = TestUsers.myTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.tv_my_money);
        assertEquals("余额:" + (before + 10), fresh.getText().toString());
        main.findViewById(R.id.tv_tab_task).performClick();
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action)).performClick();
        waitFor("second sign-in refused", () -> "今日签到已完成，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
        // The refused sign-in leaves the balance unchanged.
        assertEquals(before + 10, u.money);
    }
}
