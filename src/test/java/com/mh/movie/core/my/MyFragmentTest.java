package com.mh.movie.core.my;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M1: the "my" tab shows the logged-in user's name, balance and level; logged out, entries open the login screen. */
public class MyFragmentTest extends AppTestCase {

    private static MyFragment show(FragmentActivity host) {
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsTheServersNameBalanceAndLevel() {
        Store.User u = TestUsers.loggedIn(server);
        server.store().earn(u, 300, "Task");
        server.store().gainExperience(u, 150, 1);
        TestUsers.login(u);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = show(host);
        TextView money = fragment.getView().findViewById(R.id.tv_my_money);
        assertEquals(u.nickname, ((TextView) fragment.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LV1", ((TextView) fragment.getView().findViewById(R.id.tv_level)).getText().toString());
        assertEquals("余额:300", money.getText().toString());

        server.store().earn(u, 200, "Task");
        EventBus.getDefault().post("", "update_money");
        waitFor("balance from server", () -> "余额:500".equals(money.getText().toString()));
    }

    @Test
    public void loggedOutEntriesOpenTheLoginScreen() {
        TestUsers.loggedIn(server);
        TestUsers.loggedOut();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = show(host);
        for (int id : new int[]{R.id.ll_wallet, R.id.ll_exchange, R.id.ll_vip, R.id.ml_my_collection}) {
            fragment.getView().findViewById(id).performClick();
            assertEquals("com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity",
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
