/*
 * Checks that MyLevelActivity, opened from the my tab's level label, shows the server's level, how
 * far the next level is, ten level rules and the score intro. It also checks that the top bar
 * opens ExperienceRecordActivity, which lists each experience gain with its kind, newest first.
 * The store is seeded before MainActivity is built, so the first load already sees the gains.
 */
package com.mh.movie.core.my;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.ExperienceRecordActivity;
import com.mh.movie.core.mvp.ui.activity.MyLevelActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3: the level page shows the server's level, its rules and intro; its top bar opens the experience record, which names each gain's kind. */
public class LevelTest extends AppTestCase {

    @Test
    public void levelAndExperienceRecordsComeFromTheServer() {
        Store.User u = TestUsers.loggedIn(server);
        // 100 + 80 + 5 gives 185 experience in three records, of kinds 1, 2, then 1.
        server.store().gainExperience(u, 100, 1);
        server.store().gainExperience(u, 80, 2);
        server.store().gainExperience(u, 5, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUsers.myTab(main).findViewById(R.id.tv_level).performClick();
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        TextView tvLevel = level.findViewById(R.id.tv_level);
        TextView desc = level.findViewById(R.id.tv_level_desc);
        RecyclerView levels = level.findViewById(R.id.rv_level);
        waitFor("level from server", () -> "LV2".equals(tvLevel.getText().toString()));
        waitFor("level rules", () -> levels.getAdapter().getItemCount() == 10);
        // 185 gained plus the 115 still needed puts the next level at 300.
        assertEquals("距离下一等级还差115经验", desc.getText().toString());
        TextView intro = level.findViewById(R.id.tv_intro4);
        waitFor("score intro", () -> ("观看影片：获得" + Store.EXP_WATCH_ONE + "经验").equals(intro.getText().toString()));

        level.findViewById(R.id.topbar_right_title).performClick();
        ExperienceRecordActivity records = Robolectric.buildActivity(ExperienceRecordActivity.class,
                shadowOf(level).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.wrapper);
        waitFor("experience records", () -> list.getAdapter().getItemCount() == 3);
        // The records newest first have kinds 1, 2, 1, so kind 1 shows as a daily sign-in and kind
        // 2 as a watched video.
        String[] kinds = {"Daily sign-in", "Watched a video", "Daily sign-in"};   // newest first
        for (int i = 0; i < 3; i++) {
            assertEquals(kinds[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_exp_name)).getText().toString());
        }
        assertTrue(list.isShown());
        // The top bar's left part is the back button.
        records.findViewById(R.id.topbar_left_ll).performClick();
        assertTrue(records.isFinishing());
    }
}
