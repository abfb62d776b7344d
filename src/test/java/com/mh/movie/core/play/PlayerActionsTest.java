package com.mh.movie.core.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.activity.player.MHPlayerLogicView;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.widget.ClarityView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertTrue;

/** P1: switching episode and clarity plays that one; like and collect reach the server; a watch comes back as a play record. */
public class PlayerActionsTest extends AppTestCase {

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
        tv.getChildAt(1).findViewById(R.id.cb_player_tv_part_item).performClick();
        String second = "/files/video/" + v.episodes.get(1).id + "/";
        waitFor("second episode playing", () -> player.getUrl().contains(second) && player.isPlaying());

        PlayerPresenter presenter = ReflectionHelpers.getField(a, "mPresenter");
        List<ClarityEntity> clarities = presenter.getClarityList();
        player.showClarityList(clarities);
        ClarityView clarityView = player.findViewById(R.id.cv_clarity);
        RecyclerView rows = clarityView.findViewById(R.id.recycler_view);
        waitFor("clarities listed", () -> rows.getChildCount() == clarities.size());
        int pick = clarities.size() - 1;   // the lowest clarity (the list runs from high to low)
        rows.getChildAt(pick).performClick();
        waitFor("clarity switched", () -> player.getUrl().equals(clarities.get(pick).getUrl()) && player.isPlaying());
        assertTrue(player.getUrl(), player.getUrl().endsWith(second + "360P.m3u8"));
    }

    @Test
    public void likeAndCollectReachTheServerAndAWatchComesBackAsARecord() {
        Store.User u = Players.loggedIn(server);
        Store.Video v = Players.series(server);
        PlayerActivity a = open(v);

        a.findViewById(R.id.ll_player_detail_up).performClick();
        waitFor("like stored", () -> v.likers.contains(u.id));
        a.findViewById(R.id.commend_collect).performClick();
        waitFor("collection stored", () -> server.store().entryFor(u.collections, v.id) != null);

        a.onBackPressed();
        waitFor("play record listed", () -> {
            for (HistoryAndCollectResponse r : PlayRecordStore.getPlayRecordStore().getPlayRecordList()) {
                if (r.getVideoInfoId() == v.id) return true;
            }
            return false;
        });
    }
}
