package com.mh.movie.core.task;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.WatchedShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T5: the watched-share card shows the count, saves to the album and shares through the WeChat stand-in. */
public class WatchedShareTest extends TaskTestCase {

    @Test
    public void cardShowsTheCountAndIsSavedAndShared() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchedShareActivity.class)
                .putExtra("watched_count", 7).putExtra("videoType", 2).putExtra("video_info_id", 11)
                .putExtra("video_id", 1101).putExtra("cover_url", server.baseUrl() + "files/avatar/1.png")
                .putExtra("video_title", "Film").putExtra("share_url", server.baseUrl() + "files/share.html");
        WatchedShareActivity card = Robolectric.buildActivity(WatchedShareActivity.class, intent).setup().visible().get();
        assertEquals("我看的第 7 部电视剧", ((TextView) card.findViewById(R.id.tv_watched_num)).getText().toString());
        RecyclerView actions = card.findViewById(R.id.rv_share);
        waitFor("share actions", () -> actions.getAdapter() != null && actions.getChildCount() > 1);

        actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("saved", () -> "已保存到系统相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).list().length > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // past the click guard
        actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_share_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("shared", () -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent sent = shadowOf(card).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
    }

    static android.content.pm.PackageInfo wechat() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        return info;
    }
}
