/*
 * Robolectric tests of casting to the TV that UpnpService lists. The player first buys the casting
 * term, then ScreeningActivity finds the TV and casts when the TV's row is picked. The Device
 * records each command it receives as a string in getCommands. Commands are checked only after an
 * index remembered before the action, so commands from earlier steps don't count. runUntil moves
 * the main looper's clock, since search ticks and cast steps are posted with delays, while waitFor
 * from AppTestCase serves the other waits.
 */
package com.mh.movie.core.play;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.activity.player.ScreeningActivity;
import com.mh.movie.core.wallet.ExchangeTest;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** P4: the cast screen finds the UPnP stand-in's TV by a search; it gets the episode cast from the player, then play, pause, seek and volume. */
public class CastTest extends AppTestCase {

    /** Lets the main looper's clock run (search ticks and cast steps are timed) until the condition holds, 30 s of it at most. */
    private static void runUntil(String what, BooleanSupplier condition) {
        // 60 rounds of 500 ms make the 30 s; the condition is checked only after each advance, so
        // even a condition that already holds costs one 500 ms step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) return;
        }
        fail("timed out waiting for " + what);
    }

    /** Whether the TV received a command with this prefix after its first `from` commands. */
    private static boolean got(Device tv, int from, String prefix) {
        // subList(from, size) covers only the commands after the first from; a from larger than
        // the list size throws.
        for (String c : tv.getCommands().subList(from, tv.getCommands().size())) {
            if (c.startsWith(prefix)) return true;
        }
        return false;
    }

    @Test
    public void tvFoundBySearchReceivesTheCastAndTheCommands() {
        Players.loggedIn(server, 100000);   // coins to buy casting with
        Robolectric.buildActivity(MainActivity.class).setup();   // the start loads the exchange centre
        Device tv = UpnpService.getInstance().getDevices().get(0);
        String name = tv.getDetails().getFriendlyName();
        Store.Video v = Players.series(server);
        // Players.player(v) builds the intent that plays the series v.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(v)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        // The URL now playing is kept to match the SetAVTransportURI command later.
        String playing = player.getUrl();
        assertFalse(a.findViewById(R.id.pv_projection_control).isShown());   // cast controls wait for a cast

        int toasts = ShadowToast.shownToastCount();
        // Without the casting term, the cast icon shows a purchase dialog; its OK button buys the
        // term and a new toast reports the outcome.
        a.findViewById(R.id.iv_player_video_screen).performClick();
        assertEquals("开启后可享受1个月的Cast to TV体验",   // the term the exchange centre sells
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message2)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor("casting bought", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(a.getString(R.string.exchange_success), ExchangeTest.toastText());
        // With the term bought, the same icon starts ScreeningActivity for a result. Robolectric
        // only records that start, so the test builds the screen from the captured intent.
        a.findViewById(R.id.iv_player_video_screen).performClick();
        ShadowActivity.IntentForResult cast = shadowOf(a).getNextStartedActivityForResult();
        ScreeningActivity s = Robolectric.buildActivity(ScreeningActivity.class, cast.intent).setup().get();
        RecyclerView list = s.findViewById(R.id.rv_air_screen_device_list);
        runUntil("TV listed", () -> Players.shows(list, name));
        for (int id : new int[]{R.id.iv_screen_loading, R.id.iv_screen_refresh, R.id.rv_air_screen_img}) {
            assertTrue(((android.widget.ImageView) s.findViewById(id)).getDrawable() != null);   // search icons and the cast picture show
        }
        // Commands sent before the TV was picked are left out of the Play, volume, Pause and Seek
        // checks.
        int before = tv.getCommands().size();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Players.shows(list.getChildAt(i), name)) list.getChildAt(i).performClick();
        }
        // The cast screen finishes itself once the cast has gone through.
        runUntil("cast done", s::isFinishing);
        // The command carries the URL and the video title separated by spaces, as
        // SetAVTransportURI <url> <title>.
        assertTrue(tv.getCommands().toString(), tv.getCommands().contains("SetAVTransportURI " + playing + " " + v.title));
        assertTrue(tv.getCommands().toString(), got(tv, before, "Play"));

        // Hands the cast screen's result back to the player as the system would; the player then
        // shows its cast controls.
        shadowOf(a).receiveResult(cast.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        android.view.View projection = a.findViewById(R.id.pv_projection_control);
        assertTrue(projection.isShown());
        projection.findViewById(R.id.iv_projection_volume_add).performClick();
        runUntil("volume set", () -> got(tv, before, "SetVolume "));
        // The start button is clicked twice; the test only requires a Pause among the later
        // commands, whatever the first click sent.
        projection.findViewById(R.id.start).performClick();
        projection.findViewById(R.id.start).performClick();
        runUntil("paused", () -> got(tv, before, "Pause"));
        SeekBar bar = projection.findViewById(R.id.progress);
        bar.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it to make the
        // controls send a Seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        runUntil("seeked", () -> got(tv, before, "Seek "));
    }

    @Test
    public void localVideoIsServedOverHttpAndCast() throws Exception {
        Players.loggedIn(server);
        Device tv = UpnpService.getInstance().getDevices().get(0);
        String name = tv.getDetails().getFriendlyName();
        // The file goes into the app's video cache folder; the nanoTime in its name keeps runs
        // from reusing a file.
        java.io.File dir = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(),
                com.mh.movie.core.mvp.ui.widget.cache.CacheManager.VIDEO_FOLDER);
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, "ep" + System.nanoTime() + ".mp4");
        byte[] bytes = ("local video bytes " + file.getName()).getBytes("UTF-8");
        java.nio.file.Files.write(file.toPath(), bytes);

        PlayerActivity.localPlayback = true;   // as the player sets it for a cached video
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScreeningActivity.class)
                .putExtra("playUrl", file.getPath()).putExtra("playId", "1@2").putExtra("playTitle", "")
                .putExtra("playDurtion", 60);
        org.robolectric.android.controller.ActivityController<ScreeningActivity> c =
                Robolectric.buildActivity(ScreeningActivity.class, intent).setup();
        ScreeningActivity s = c.get();
        try {
            // The screen serves local files over HTTP on port 8080, and base is the address it
            // gives the TV.
            String base = s.getServerUrl();
            assertTrue(String.valueOf(base), base != null && base.endsWith(":8080/"));
            // the TV is given the machine's address; this test fetches through loopback, same port and path
            String local = base.replaceFirst("//[^/:]+:", "//127.0.0.1:");
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(local + "vedio/" + file.getName()).openConnection();
            assertTrue(http.getResponseCode() == 200);
            java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = http.getInputStream()) {
                byte[] buf = new byte[4096];
                // Copies the response body until read returns no more bytes.
                for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
            }
            // The served body must match the file byte for byte.
            org.junit.Assert.assertArrayEquals(bytes, got.toByteArray());

            RecyclerView list = s.findViewById(R.id.rv_air_screen_device_list);
            runUntil("TV listed", () -> Players.shows(list, name));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Players.shows(list.getChildAt(i), name)) list.getChildAt(i).performClick();
            }
            runUntil("cast done", s::isFinishing);
            // The TV is given the machine's base address, not the loopback one used for fetching
            // above.
            assertTrue(tv.getCommands().toString(), got(tv, 0, "SetAVTransportURI " + base + "vedio/" + file.getName()));
        } finally {
            // Destroying the screen and resetting the static flag run even when an assertion
            // fails, so later tests don't start in local playback.
            c.destroy();
            PlayerActivity.localPlayback = false;
        }
    }

    @Test
    public void leavingTheCastScreenRightAfterPickingTheTvCastsNothing() {
        Players.loggedIn(server);
        Device tv = UpnpService.getInstance().getDevices().get(0);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScreeningActivity.class)
                .putExtra("playUrl", server.baseUrl() + "files/video/1/480P.m3u8").putExtra("playId", "1@1");
        org.robolectric.android.controller.ActivityController<ScreeningActivity> c =
                Robolectric.buildActivity(ScreeningActivity.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_air_screen_device_list);
        runUntil("TV listed", () -> Players.shows(list, tv.getDetails().getFriendlyName()));
        int before = tv.getCommands().size();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Players.shows(list.getChildAt(i), tv.getDetails().getFriendlyName())) list.getChildAt(i).performClick();
        }
        c.pause().stop().destroy();   // back pressed before the TV answered
        // Five seconds of clock let every delayed cast step run; none of them may reach the TV
        // after the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tv.getCommands().toString(), got(tv, before, "SetAVTransportURI"));
    }

    @Test
    public void castHelpShowsItsIntroduction() {
        com.mh.movie.core.mvp.ui.activity.CastHelperActivity h =
                Robolectric.buildActivity(com.mh.movie.core.mvp.ui.activity.CastHelperActivity.class).setup().get();
        // The help screen shows its top bar and its introduction picture.
        assertTrue(h.findViewById(R.id.topbar).isShown());
        assertTrue(h.findViewById(R.id.iv_introduce).isShown());
        assertTrue(((android.widget.ImageView) h.findViewById(R.id.iv_introduce)).getDrawable() != null);
    }

    @Test
    public void onMobileDataNoSearchStartsAndTheReasonIsShown() {
        Players.loggedIn(server);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile one; the cast screen must then show its
        // reason instead of the device list.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScreeningActivity.class)
                .putExtra("playUrl", server.baseUrl() + "files/video/1/480P.m3u8").putExtra("playId", "1@1");
        ScreeningActivity s = Robolectric.buildActivity(ScreeningActivity.class, intent).setup().get();
        android.widget.TextView title = s.findViewById(R.id.tv_screen_title);
        org.junit.Assert.assertEquals("当前使用手机网络，暂无法投屏", title.getText().toString());
        assertTrue(title.isShown());
        org.junit.Assert.assertFalse(s.findViewById(R.id.rv_air_screen_device_list).isShown());
    }
}
