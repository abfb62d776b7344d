package com.mh.movie.core.browse;

import android.content.Intent;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.ui.activity.MoreActivity;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B3: one column as a paged grid. */
public class MoreActivityTest extends AppTestCase {

    @Test
    public void aColumnIsShownAsAPagedGrid() {
        Store.Column column = null;
        for (Store.Column c : server.store().columns.values()) {
            if (c.plate == 2 && c.sort == 2 && c.tagId == 0) {
                column = c;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("card_title", column.title).putExtra("card_column", 3)
                .putExtra("card_columnid", column.id).putExtra("card_type", 2);
        MoreActivity a = Robolectric.buildActivity(MoreActivity.class, intent).setup().visible().get();
        RecyclerWrapper<?> grid = a.findViewById(R.id.mcv_more);
        waitFor("first page", () -> BrowseTests.rows(grid).size() == 10);
        List<QueryListBean> rows = BrowseTests.rows(grid);
        for (int i = 0; i < rows.size(); i++) {
            Store.Video v = BrowseTests.video(server, rows.get(i).getVideoInfoId());
            assertEquals(2, v.type);
            if (i > 0) {
                assertTrue("newest first", BrowseTests.video(server, rows.get(i - 1).getVideoInfoId()).year >= v.year);
            }
        }
        grid.recyclerView.scrollBy(0, 100000);
        waitFor("second page", () -> BrowseTests.rows(grid).size() == 12);
        grid.recyclerView.scrollBy(0, 100000);   // the last page was short: nothing more is asked
        waitFor("still 12", () -> BrowseTests.rows(grid).size() == 12);
    }
}
