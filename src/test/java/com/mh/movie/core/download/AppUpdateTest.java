/*
 * Has a logged-in user tap the settings screen's update row once the server's offer shows. It
 * checks the ApkDialog's version against the store's appVersion and starts the download, running
 * DownloadService by hand. It then compares the saved APK byte for byte with the content at its
 * URL and checks the installer intent. Storage permissions are granted first because the file is
 * written under external storage.
 */
package com.mh.movie.core.download;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.my.TestUsers;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.receiver.DownloadService;
import com.mh.movie.core.mvp.ui.widget.dialog.ApkDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D3: the update the server offers (shown in the settings) downloads its APK into the device storage and installs it. */
public class AppUpdateTest extends AppTestCase {

    @Test
    public void offeredUpdateDownloadsItsApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestUsers.loggedIn(server);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        TextView update = settings.findViewById(R.id.tv_setting_update);
        // The row's text only changes to the offer after the server's answer arrives, so it is
        // polled.
        waitFor("update offered", () -> "点击更新".equals(update.getText().toString()));
        update.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ApkDialog);
        ApkDialog dialog = (ApkDialog) ShadowDialog.getLatestDialog();
        assertEquals("V" + server.store().appVersion, ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        dialog.findViewById(R.id.tv_update_btn).performClick();
        TextView state = dialog.findViewById(R.id.tv_down_state);
        waitFor("progress row", () -> state.isShown() && "连接中...".equals(state.getText().toString()));
        // Robolectric only records the started service. It runs once built from this intent with
        // startCommand(0, 1), meaning flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra("APK_DOWNLOAD_URL_KEY");
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        waitFor("downloaded", () -> "下载完成".equals(state.getText().toString()));
        // The file is the URL's last path segment under MahuaDownload/apk in external storage. A
        // URL ending in /app.apk, for example, maps to MahuaDownload/apk/app.apk.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "MahuaDownload/apk/" + url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(Downloads.fetch(url), Files.readAllBytes(apk.toPath()));
        // the dialog offers the install and opens the system installer on the file
        TextView button = dialog.findViewById(R.id.tv_update_btn);
        waitFor("install offered", () -> "立即安装".equals(button.getText().toString()));
        assertFalse(state.isShown());
        // This installer intent is recorded before any tap, so finishing the download itself
        // opened the installer.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
        // tapping 立即安装 opens the installer once
        button.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // After the tap exactly one more installer start is recorded, and the queue is then empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
