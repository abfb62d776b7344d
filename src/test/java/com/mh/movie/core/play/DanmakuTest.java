/*
 * Seeds a barrage for the first episode at timeline 2 in the shared server store, opens the player
 * on that video and checks that the danmaku view holds it before it is due and shows it once the
 * main looper has advanced three seconds. It then types and sends a new danmaku through the
 * player's own input, waits for it among the sent danmakus and for the reward toast, and reads the
 * store back to check that the stored row carries the user and the episode. Finally the toggle
 * hides the danmaku view.
 */
package com.mh.movie.core.play;

import android.os.Looper;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.ui.widget.DanmakuView;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P3: the episode's danmakus are loaded from the server and shown when due; a danmaku sent is stored and shown. */
public class DanmakuTest extends AppTestCase {

    /**
     * Compares String.valueOf of each item's b field, so a null b compares as the text "null"; an
     * empty list gives false.
     */
    private static boolean holds(List<d> list, String text) {
        for (d item : list) {
            if (text.equals(String.valueOf(item.b))) return true;
        }
        return false;
    }

    @Test
    public void loadedDanmakuIsShownAndSentOneIsStoredAndShown() {
        Store.User u = Players.loggedIn(server);
        // Takes the video whose id follows the series Players.series picks; if no such entry
        // exists, v is null and the test fails on v.episodes below.
        Store.Video v = server.store().videos.get(Players.series(server).id + 1);   // a free series with a seeded danmaku
        String loaded = "Loaded danmaku " + u.id;
        Store.Barrage b = new Store.Barrage();
        b.videoId = v.episodes.get(0).id;
        b.timeline = 2;
        b.content = loaded;
        b.nickName = "Viewer";
        // The barrage list is changed under the store's lock, the same lock held when this test
        // reads the list back.
        synchronized (server.store()) {
            server.store().barrages.add(b);
        }
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        DanmakuView view = (DanmakuView) player.getDanmakuView();
        waitFor("danmakus loaded", () -> holds(view.getDanmakus(), loaded) && holds(view.getDanmakus(), "Great start of " + v.title));
        // Loaded but not yet shown, because the main looper has not passed its timeline of 2;
        // idling three seconds below passes it.
        assertFalse(holds(view.getShownDanmakus(), loaded));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(holds(view.getShownDanmakus(), loaded));

        String sent = "What a scene " + u.id;
        android.widget.EditText input = player.findViewById(R.id.et_video_player_danma_input);
        input.setText(sent);
        player.findViewById(R.id.tv_video_player_danma_send).performClick();
        waitFor("danmaku shown", () -> holds(view.getSentDanmakus(), sent));
        waitFor("reward shown", () -> ShadowToast.showedCustomToast("发送弹幕成功，+5麻花币", R.id.tv_toast_message));
        // If no barrage matches, stored stays null and the first assert throws a
        // NullPointerException; with several matches the last one wins.
        Store.Barrage stored = null;
        synchronized (server.store()) {
            for (Store.Barrage x : server.store().barrages) {
                if (sent.equals(x.content)) stored = x;
            }
        }
        assertEquals(u.id, stored.userId);
        assertEquals(v.episodes.get(0).id, stored.videoId);

        // the toggle turns danmakus off
        player.findViewById(R.id.iv_player_video_danma_toggle).performClick();
        // Running the posted work lets the view's visibility reflect the toggle before isShown is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isShown());
    }
}
