/*
 * Checks against the local database that each tap on the first test button stores one TestUser
 * row, and that the second button lists every stored row in the text view, one line per user.
 * Counting the rows before the taps keeps the check relative to rows left behind by earlier tests.
 */
package com.mh.movie.core.settings;

import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.db.TestUser;
import com.mh.movie.core.mvp.ui.activity.user.TestDaoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O5: local users are saved in the DB and listed. */
public class LocalUsersTest extends AppTestCase {

    @Test
    public void usersAreSavedAndListed() {
        TestDaoActivity activity = Robolectric.buildActivity(TestDaoActivity.class).setup().get();
        int before = new Select().from(TestUser.class).d().size();
        Clicks.bound(activity.findViewById(R.id.btn_test_login));
        Clicks.bound(activity.findViewById(R.id.btn_test_login));
        List<TestUser> stored = new Select().from(TestUser.class).d();
        assertEquals(before + 2, stored.size());
        Clicks.bound(activity.findViewById(R.id.btn_test_login2));
        String listed = ((TextView) activity.findViewById(R.id.tv_test_users)).getText().toString();
        for (TestUser u : stored) {
            assertTrue(listed, listed.contains(u.name + " " + u.age));
        }
        // Together with the loop above, this pins the listing to exactly one line per stored user,
        // with no extra lines.
        assertEquals(stored.size(), listed.split("\n").length);
    }
}
