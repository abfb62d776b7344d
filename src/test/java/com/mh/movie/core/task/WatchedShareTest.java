/*
 * Drives one signed-in user from a playing film through the share prompt to the watched-share
 * card, then uses the card's first two share actions. Storage permissions are granted because the
 * save action writes into DCIM. A package for the share target is installed because the share
 * action sends an intent aimed at it. Every delay, whether the prompt's check, a toast or the
 * click guard, is passed by idling the main looper rather than waiting in real time.
 */
package com.mh.movie.core.task;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.WatchedShareActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.play.Players;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T5: the player's share prompt opens the watched-share card, which shows the count, saves to the album and shares through the WeChat stand-in. */
public class WatchedShareTest extends TaskTestCase {

    @Test
    public void cardShowsTheCountAndIsSavedAndShared() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());

        // the user's first film, dragged near its end: the share prompt counts it and opens the card
        Players.onWifi();
        // Takes the first stored video with type 1 and vip 0. get() throws if there is none, which
        // fails the test before any screen opens.
        Store.Video film = server.store().videos.values().stream().filter(v -> v.type == 1 && v.vip == 0).findFirst().get();
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, Players.player(film)).setup().get();
        MHPlayerLogicView player = a.findViewById(R.id.mh_video_player);
        waitFor("player playing", player::isPlaying);
        SeekBar bar = player.findViewById(R.id.progress);
        // Start and stop tracking wrap setProgress so the bar's listener sees a drag that ends at
        // 95.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(95);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));   // the prompt's 10-second check
        waitFor("share prompt", () -> player.findViewById(R.id.vwsv_video_watch_share).isShown());
        // The count is "1" because this is the first film the logged-in user has watched.
        assertEquals("1", ((TextView) player.findViewById(R.id.tv_video_watch_film_count)).getText().toString());
        player.findViewById(R.id.iv_video_watch_share).performClick();
        // The share tap only records the intent on the player activity's shadow. The card is built
        // from that intent and made visible so its share list lays out.
        WatchedShareActivity card = Robolectric.buildActivity(WatchedShareActivity.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        assertEquals("我看的第 1 部电影", ((TextView) card.findViewById(R.id.tv_watched_num)).getText().toString());
        RecyclerView actions = card.findViewById(R.id.rv_share);
        // At least two children are needed because positions 0 and 1 are clicked below: 0 saves
        // and 1 shares.
        waitFor("share actions", () -> actions.getAdapter() != null && actions.getChildCount() > 1);

        actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share_item).performClick();
        // Idling 200 ms lets the click's posted work run before the toast is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("saved", () -> "已保存到系统相册".equals(ShadowToast.getTextOfLatestToast()));
        // The save must leave at least one file in the external DCIM directory.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).list().length > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // past the click guard
        actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_share_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("shared", () -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share intent is read from the card's shadow. Its package must match the one
        // installed through wechat().
        Intent sent = shadowOf(card).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
    }

    /**
     * Builds a minimal PackageInfo for the share target. Only the package name is filled in, on
     * the info and on its ApplicationInfo.
     */
    static android.content.pm.PackageInfo wechat() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        return info;
    }
}
