/*
 * Seeds a user with thirteen account records, twelve earnings and one spend, then checks the
 * wallet's balance text, the cached user info and the paging of the record list.
 */
package com.mh.movie.core.wallet;

import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.WalletActivity;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Store;

import static org.junit.Assert.assertEquals;

/** W1: the wallet shows the server's balance and pages its account records (10 a page; rows are header + records + footer). */
public class WalletActivityTest extends AppTestCase {

    @Test
    public void showsBalanceAndPagesRecords() {
        Store.User u = TestUsers.loggedIn(server);
        // Twelve earnings of 100 and one spend of 30 leave 1200 - 30 = 1170, shown with grouping
        // as "1,170".
        for (int i = 1; i <= 12; i++) {
            server.store().earn(u, 100, "Task " + i);
        }
        server.store().spend(u, 30, "Spent");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_money_balance);
        RecyclerWrapper<?> records = activity.findViewById(R.id.recycler_money_record);
        waitFor("balance", () -> "1,170".equals(balance.getText().toString()));
        assertEquals(1170, AppConfig.getUserInfo().getMoney());
        // The first page holds 10 of the 13 records plus header and footer, so the count is 12.
        waitFor("first page", () -> records.recyclerView.getAdapter().getItemCount() == 1 + 10 + 1);

        // Scrolling to the end loads the last 3 records, so the count becomes 1 + 13 + 1 = 15.
        records.recyclerView.scrollBy(0, 100000);
        waitFor("second page", () -> records.recyclerView.getAdapter().getItemCount() == 1 + 13 + 1);
    }
}
