/*
 * Launches the app from the splash screen, makes sure that a free video leads the home banner,
 * opens it and leaves it, then reopens it three times from the history list, checking each time
 * that the same title plays. Every exception reaching the default uncaught handler or RxJava's
 * error handler is collected and must be empty at the end; both handlers are restored in finally.
 * Activities the app starts are built from the Intent the previous screen started, read through
 * its shadow.
 */
package com.mh.movie.core.play;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.PlayRecordActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.start.StartTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.bingoogolapple.bgabanner.BGABanner;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1: from the launcher, a video of the home feed opened and left, then reopened from the history list
 * three times, plays each time, with no error on any thread (the lifecycle binding of the
 * answers touched the player's lifecycle from worker threads).
 */
public class ReopenPlayerTest extends StartTestCase {

    @Test
    public void aVideoReopenedFromTheHistoryPlaysEachTime() throws InterruptedException {
        // Handlers may add from any thread, so the list is copy-on-write.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the default handler, so an uncaught error on any thread is recorded instead of
        // ending the run; the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // the banner leads with the most played video: make it a free one, whatever earlier tests played
            server.store().videos.values().forEach(v -> v.playCount += v.vip == 0 ? 1000000 : 0);
            grantStartPermissions();
            MainActivity main = followToMain(launchSplash());
            Players.onWifi();
            // "tab0" is the tag of the home fragment; its view holds both the banner and the
            // history button.
            View home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
            waitFor("the home feed's banner", () -> first(home, BGABanner.class) != null
                    && first(home, BGABanner.class).getChildCount() > 0);
            // The banner's first child is the page shown on first display.
            first(home, BGABanner.class).getChildAt(0).performClick();   // its first page is the one shown
            String title = watchAndLeave(main);
            for (int i = 0; i < 3; i++) {
                // A real one-second sleep and a one-second looper idle let the history button
                // accept another tap.
                Thread.sleep(1000);   // the history button takes one tap a second
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                home.findViewById(R.id.tv_history).performClick();
                // Builds the history screen from the Intent the home tap started.
                PlayRecordActivity records = Robolectric.buildActivity(PlayRecordActivity.class, started(main)).setup().get();
                RecyclerView rows = first(records.findViewById(R.id.load_more), RecyclerView.class);
                waitFor("the history list", () -> rows.findViewHolderForAdapterPosition(0) != null
                        && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_record_item) != null);
                // Position 0 is the latest record, the video watched just before.
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_record_item).performClick();
                // Each reopening must play the same title as the first watch.
                assertEquals(title, watchAndLeave(records));
                records.onBackPressed();
            }
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Restoring both handlers keeps later tests from collecting into this list.
            Thread.setDefaultUncaughtExceptionHandler(handler);
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Opens the player the screen started, waits for it to show and play the video, then backs out of it. */
    private static String watchAndLeave(android.app.Activity from) {
        // Built from the Intent the given screen started; fails if that screen started none.
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, started(from)).setup();
        MHPlayerLogicView player = c.get().findViewById(R.id.mh_video_player);
        TextView name = c.get().findViewById(R.id.tv_player_detail_name);
        // Waits for both playback and a non-empty title, so the returned title is the one loaded
        // from the server.
        waitFor("the video playing", () -> player.isPlaying() && name.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // a user watches a moment before going back
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        // Drives the remaining lifecycle by hand, so the player's teardown runs within the test.
        c.pause().stop().destroy();
        return name.getText().toString();
    }

    private static Intent started(android.app.Activity from) {
        // Takes the next started Intent from the activity's shadow, so each call consumes one
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        return next;
    }

    /**
     * Depth-first search that returns root itself when it already has the type, or null when
     * nothing in the tree matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
