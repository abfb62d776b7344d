/*
 * Opens the player on the most played free video of type 2 and waits for the detail title from the
 * server, for playback and for the guess-you-like panel, which must not list the video itself. It
 * checks that the main controls carry drawables, that the state labels and side panels stay hidden
 * while the video plays, and that tapping the episode entry opens its panel. Finally it checks
 * that the player's address names the first episode and waits until the server holds a watch
 * record for the user.
 */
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** P1: opening a video shows its detail from the server, the player stand-in plays the
 * first episode and the watch is recorded. */
public class PlayVideoTest extends AppTestCase {

    @Test
    public void openingAVideoShowsDetailAndPlays() {
        Store.User u = Players.loggedIn(server);
        // Picks the free (vip 0) type-2 video with the highest playCount; get() throws
        // NoSuchElementException when the store has none.
        Store.Video v = server.store().videos.values().stream().filter(x -> x.type == 2 && x.vip == 0)
                .max(java.util.Comparator.comparingInt(x -> x.playCount)).get();   // leads its type's lists
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        TextView name = a.findViewById(R.id.tv_player_detail_name);
        waitFor("detail title", () -> v.title.equals(name.getText().toString()));
        waitFor("player playing", () -> player.isPlaying());
        View like = a.findViewById(R.id.mcv_player_detail_guess_like);
        waitFor("guess you like", like::isShown);
        // Players.shows looks only at shown TextViews, so a hidden title inside the panel would
        // not count.
        assertFalse(Players.shows(like, v.title));   // lists other videos, not this one
        for (int id : new int[]{R.id.start, R.id.iv_full, R.id.iv_player_video_share, R.id.iv_player_video_screen, R.id.iv_projection_volume_add}) {
            // The resource entry name is the failure message, so a failing assert names the
            // control with no drawable.
            assertNotNull(a.getResources().getResourceEntryName(id), ((ImageView) a.findViewById(id)).getDrawable());   // the controls show
        }
        // while it plays, the labels of the load error, trial, ad, lock, land bar, settings and GIF states stay hidden
        for (int id : new int[]{R.id.tv_video_reload, R.id.tv_video_feedback, R.id.tv_video_player_title, R.id.tv_video_player_try_watch_m, R.id.rl_ad_one,
                R.id.tv_video_land_screen_lock, R.id.btn_video_tv_part_choice, R.id.btn_video_speed_bit_choice, R.id.tv_video_create_gif_ing, R.id.tv_player_video_collect_txt}) {
            // Checked on the player view, so only labels inside the player are searched.
            assertFalse(a.getResources().getResourceEntryName(id), player.findViewById(id).isShown());
        }
        // Searched on the whole activity, as these panels sit outside the player.
        for (int id : new int[]{R.id.tpv_tv_part_view, R.id.idv_introduce_view, R.id.cv_cache_view, R.id.cev_comment_view}) {
            assertFalse(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());   // panels open on a tap
        }
        android.view.ViewGroup episodes = a.findViewById(R.id.sort_info);   // the entry of the episode panel
        // The entry's first child must be a TextView carrying this label; any other first child
        // fails the cast.
        assertEquals("选集", ((TextView) episodes.getChildAt(0)).getText().toString());
        episodes.performClick();
        // Asserted with no wait, so the tap must open the panel synchronously on the main thread.
        assertTrue(a.findViewById(R.id.tpv_tv_part_view).isShown());
        assertTrue(player.getUrl(), player.getUrl().contains(String.valueOf(v.episodes.get(0).id)));
        // Polls until the server's entryFor finds a record of this video among the user's records.
        waitFor("watch recorded", () -> server.store().entryFor(u.records, v.id) != null);
    }
}
