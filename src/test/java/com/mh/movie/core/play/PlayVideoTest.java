package com.mh.movie.core.play;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import standin.server.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** P1: opening a video shows its detail from the server, the player stand-in plays the
 * first episode and the watch is recorded. */
public class PlayVideoTest extends AppTestCase {

    @Test
    public void openingAVideoShowsDetailAndPlays() {
        Store.User u = Players.loggedIn(server);
        Store.Video v = server.store().videos.values().stream().filter(x -> x.type == 2 && x.vip == 0)
                .max(java.util.Comparator.comparingInt(x -> x.playCount)).get();   // leads its type's lists
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        TextView name = a.findViewById(R.id.tv_player_detail_name);
        waitFor("detail title", () -> v.title.equals(name.getText().toString()));
        waitFor("player playing", () -> player.isPlaying());
        View like = a.findViewById(R.id.mcv_player_detail_guess_like);
        waitFor("guess you like", like::isShown);
        assertFalse(Players.shows(like, v.title));   // lists other videos, not this one
        for (int id : new int[]{R.id.start, R.id.iv_full, R.id.iv_player_video_share, R.id.iv_player_video_screen, R.id.iv_projection_volume_add}) {
            assertNotNull(a.getResources().getResourceEntryName(id), ((ImageView) a.findViewById(id)).getDrawable());   // the controls show
        }
        assertTrue(player.getUrl(), player.getUrl().contains(String.valueOf(v.episodes.get(0).id)));
        waitFor("watch recorded", () -> server.store().entryFor(u.records, v.id) != null);
    }
}
