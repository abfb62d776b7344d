/*
 * Opens DetailPlayer with no Intent extras and checks that its LandLayoutVideo address is the
 * sample file under the server's base URL. It then taps start, waits for playback and taps the
 * screenshot button, polling until the latest dialog is a ShareManager.SharePanel.
 */
package com.mh.movie.core.play;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.player.DetailPlayer;
import com.mh.movie.core.mvp.ui.activity.player.LandLayoutVideo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** P5: the detail player plays its demo video from the server that the settings (pack_info) name on this machine; its screenshot shares. */
public class DetailPlayerTest extends AppTestCase {

    @Test
    public void playsTheDemoVideoOfTheSettingsServer() {
        DetailPlayer a = Robolectric.buildActivity(DetailPlayer.class).setup().get();
        LandLayoutVideo player = a.findViewById(R.id.detail_player);
        // The base URL is joined with no separator, so this holds only when baseUrl() ends in a
        // slash.
        assertEquals(server.baseUrl() + "files/video/sample.mp4", player.getUrl());
        player.findViewById(R.id.start).performClick();
        waitFor("demo playing", player::isPlaying);
        player.findViewById(R.id.iv_video_shot).performClick();   // a screenshot opens the share panel
        waitFor("share panel", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.mh.movie.core.share.ShareManager.SharePanel);
    }
}
