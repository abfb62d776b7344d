/*
 * Robolectric tests of the player screen against the server's Store. Each builds PlayerActivity
 * from Players.player, waits until MHPlayerLogicView reports playing, then acts through clicks,
 * direct seek-bar listener calls and configuration changes. Turning the screen takes two steps: a
 * click only requests an orientation, and turned() builds the Configuration the test passes to
 * configurationChange. Assertions read the player's URL, position and duration, the Store's likers
 * and collections, and the play-record store.
 */
package com.mh.movie.core.play;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.widget.ClarityView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1: switching episode and clarity plays that one; full screen and back keep the player, its continuous-play switch turns off and on; dragging the progress bar seeks;
 * like and collect reach the server; a watch comes back as a play record. */
public class PlayerActionsTest extends AppTestCase {

    /**
     * Returns only once the player plays, so callers can read its URL and duration.
     */
    private PlayerActivity open(Store.Video v) {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        return a;
    }

    @Test
    public void switchingEpisodeAndClarityPlaysThatOne() {
        Players.loggedIn(server);
        Store.Video v = Players.series(server);
        PlayerActivity a = open(v);
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        // the address is the server's base joined with a format name: a playlist of the first episode
        assertTrue(player.getUrl(), player.getUrl().matches(".*/files/video/" + v.episodes.get(0).id + "/\\d+P\\.m3u8"));

        RecyclerView tv = a.findViewById(R.id.rv_player_detail_tv);
        waitFor("episodes listed", () -> tv.getChildCount() >= 2);
        // The second row's checkbox picks episode two; the URL then has to move to that episode's
        // folder.
        tv.getChildAt(1).findViewById(R.id.cb_player_tv_part_item).performClick();
        String second = "/files/video/" + v.episodes.get(1).id + "/";
        waitFor("second episode playing", () -> player.getUrl().contains(second) && player.isPlaying());

        player.findViewById(R.id.btn_video_hd_choice).performClick();
        ClarityView clarityView = player.findViewById(R.id.cv_clarity);
        RecyclerView rows = clarityView.findViewById(R.id.recycler_view);
        // Four clarities are listed, and the player starts on 360P.
        waitFor("clarities listed", () -> clarityView.isShown() && rows.getChildCount() == 4);
        assertTrue(player.getUrl(), player.getUrl().endsWith("360P.m3u8"));
        rows.getChildAt(2).performClick();   // 480P (the list runs from 1080P down to 360P)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the player switches after 500 ms
        waitFor("clarity switched", () -> player.getUrl().endsWith(second + "480P.m3u8") && player.isPlaying());
        // The toast confirms the switch, and the chooser closes.
        assertTrue(ShadowToast.showedToast("已成功切换到高清清晰度"));
        assertFalse(clarityView.isShown());
    }

    @Test
    public void fullScreenAndBackKeepThePlayerAndItsLists() {
        Players.loggedIn(server);
        Store.Video v = Players.series(server);
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup();
        PlayerActivity a = c.get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        RecyclerView tv = a.findViewById(R.id.rv_player_detail_tv);
        waitFor("episodes listed", () -> tv.getChildCount() >= 2);

        // The click only requests landscape; the configurationChange below plays the part of the
        // system turning the screen.
        player.findViewById(R.id.iv_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        c.configurationChange(turned(a, Configuration.ORIENTATION_LANDSCAPE));   // the system turns the screen
        waitFor("full screen", player::isIfCurrentIsFullscreen);
        player.findViewById(R.id.iv_player_video_setting).performClick();
        player.findViewById(R.id.iv_video_land_continuous_play).performClick();   // the switch shows the setting: on
        // The first click turns continuous play off and the second turns it back on.
        assertFalse(AppConfig.settings.isContinuousPlay());
        player.findViewById(R.id.iv_video_land_continuous_play).performClick();
        assertTrue(AppConfig.settings.isContinuousPlay());
        player.findViewById(R.id.iv_land_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        c.configurationChange(turned(a, Configuration.ORIENTATION_PORTRAIT));
        // c.get() == a shows the activity was not rebuilt by the configuration changes, and the
        // episode list is still filled.
        waitFor("player kept, playing", () -> c.get() == a && player.isPlaying() && tv.getChildCount() >= 2);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aGifThatFailsLeavesTheScreenFreeToTurnBack() {
        Players.loggedIn(server);
        // Storage permission is granted, so the GIF recording starts and fails rather than asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.EXTERNAL_GROUP);
        Store.Video v = Players.series(server);
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup();
        PlayerActivity a = c.get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        player.findViewById(R.id.iv_full).performClick();
        c.configurationChange(turned(a, Configuration.ORIENTATION_LANDSCAPE));
        waitFor("full screen", player::isIfCurrentIsFullscreen);

        android.view.View gif = player.findViewById(R.id.iv_video_record_git);   // held for a second
        long down = SystemClock.uptimeMillis();
        // Down and up are 1000 ms apart in event time: a one-second hold.
        gif.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        gif.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the GIF failed", () -> ShadowToast.showedToast("转gif失败"));   // the stand-in has no frames

        player.findViewById(R.id.iv_land_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        c.configurationChange(turned(a, Configuration.ORIENTATION_PORTRAIT));
        // After the failed GIF the screen still returns to the small player.
        waitFor("small screen again", () -> !player.isIfCurrentIsFullscreen());
    }

    @Test
    public void aGuestInFullScreenAfterFifteenMinutesSeesTheDanmakuGuide() {
        Players.onWifi();   // not logged in, no guide shown before
        Store.Video v = Players.series(server);
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup();
        PlayerActivity a = c.get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        SeekBar bar = player.findViewById(R.id.progress);
        // onStartTrackingTouch comes first so the change is handled as a drag ended by
        // onStopTrackingTouch.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(50);   // 20 of the episode's 40 minutes
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        player.findViewById(R.id.iv_full).performClick();
        c.configurationChange(turned(a, Configuration.ORIENTATION_LANDSCAPE));
        waitFor("full screen", player::isIfCurrentIsFullscreen);
        player.findViewById(R.id.start_land).performClick();   // paused, the controls show
        // Past 15 minutes of the episode, a guest in full screen sees the danmaku guide once the
        // controls show.
        assertTrue(player.findViewById(R.id.vdgv_video_danmu_guide).isShown());
    }

    /**
     * Copies the current configuration and sets the orientation and dp size: landscape gives 640
     * by 360 dp, portrait 360 by 640.
     */
    private static Configuration turned(PlayerActivity a, int orientation) {
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = orientation;
        config.screenWidthDp = orientation == Configuration.ORIENTATION_LANDSCAPE ? 640 : 360;
        config.screenHeightDp = orientation == Configuration.ORIENTATION_LANDSCAPE ? 360 : 640;
        return config;
    }

    @Test
    public void draggingTheProgressBarSeeksInTheLengthThePlaylistGives() {
        Players.loggedIn(server);
        Store.Video v = Players.series(server);
        PlayerActivity a = open(v);
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        // The Store keeps the duration in seconds and the player reports milliseconds: 2400 s
        // gives 2400000.
        assertEquals(v.episodes.get(0).duration * 1000, player.getDuration());
        SeekBar bar = player.findViewById(R.id.progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Half of duration * 1000 ms; for 2400 s that is 1200000 ms, and the position may run up
        // to 5 s past it while playing.
        int half = v.episodes.get(0).duration * 500;
        assertTrue(String.valueOf(player.getCurrentPositionWhenPlaying()), player.getCurrentPositionWhenPlaying() >= half
                && player.getCurrentPositionWhenPlaying() < half + 5000);
    }

    @Test
    public void likeAndCollectReachTheServerAndAWatchComesBackAsARecord() {
        Store.User u = Players.loggedIn(server);
        Store.Video v = server.store().videos.get(Players.series(server).id + 1);   // a free series with 11 seeded likes
        // The like count is read before liking, so the reopened player must show exactly one more.
        int likes = v.likeNum;
        PlayerActivity a = open(v);

        a.findViewById(R.id.ll_player_detail_up).performClick();
        // The like is stored when the user's id joins the video's likers.
        waitFor("like stored", () -> v.likers.contains(u.id));
        a.findViewById(R.id.commend_collect).performClick();
        waitFor("collection stored", () -> server.store().entryFor(u.collections, v.id) != null);

        // Leaving the player stores the watch, which then appears in the play records.
        a.onBackPressed();
        waitFor("play record listed", () -> {
            for (HistoryAndCollectResponse r : PlayRecordStore.getPlayRecordStore().getPlayRecordList()) {
                if (r.getVideoInfoId() == v.id) return true;
            }
            return false;
        });
        // Reopening the video reads the count back from the server: likes + 1.
        assertEquals(String.valueOf(likes + 1), ((android.widget.TextView) open(v).findViewById(R.id.tv_player_detail_up_info)).getText().toString());
    }
}
