/*
 * Downloads an APK in the background, resuming a partial file already on disk, and reports to a
 * caller-supplied ResultReceiver while showing a progress notification. onHandleIntent must store
 * the receiver and build the notification before downloadApk runs, because every result path goes
 * through sendResult and updateProgress, which use both. Results use code 1 for progress, 17 for
 * completion with the file path, and 273 for any failure. The static running flag is raised when
 * the service is constructed and lowered by any result other than progress.
 */
package com.mh.movie.core.mvp.ui.receiver;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;

import com.mh.movie.core.R;
import com.mh.movie.core.download.Downloader;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadService extends IntentService {

    /**
     * Set true in the constructor and cleared by sendResult on completion or failure; being
     * static, it can be read without a service instance.
     */
    public static boolean running = false;

    private NotificationCompat.Builder notificationBuilder;

    private NotificationManager notificationManager;

    //下载安装包的本地路径
    private String apkPath;

    private ResultReceiver resultReceiver;

    private Downloader downloader;

    public DownloadService() {
        super("DownloadService");
        running = true;
        downloader = Downloader.getInstance();
    }

    /**
     * Sets up the notification manager and builder; on Android 8.0 and later a low-importance
     * channel is registered first, and the builder is given that channel's id so its notifications
     * are posted there.
     */
    private void initNotification(){
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String appname = getString(getApplicationInfo().labelRes);
        // 适配8.0开始的Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "mahua_id";
            String channelName = "mahua_name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setChannelId("mahua_id") // 与上面创建的渠道一致
                .setContentTitle(appname)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                .setSmallIcon(R.mipmap.push_logo);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read first because sendResult dereferences resultReceiver, so it must be set before any
        // download result can arrive.
        resultReceiver = intent.getParcelableExtra("receiver");
        initNotification();
        String apk = intent.getStringExtra("APK_DOWNLOAD_URL_KEY");
        try {
            downloadApk(apk);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException thrown while starting the download is reported as failure with
            // progress 0.
            sendResult(273, 0);
        }
    }


    /**
     * 下载APK
     */
    public void downloadApk(String apkUrl) throws IOException {
        File apkPathFile = new File(Environment.getExternalStorageDirectory(), "MahuaDownload/apk/");
        if (!apkPathFile.exists()){
            apkPathFile.mkdirs();
        }
        // Everything after the last slash becomes the file name, e.g. a URL ending in /app.apk
        // gives app.apk; with no slash the whole string is used.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
        String fileString = apkPathFile.getPath() + "/" + fileName;

        final File apkFile = new File(fileString);
        apkPath = apkFile.getAbsolutePath();
        final long existingLength;
        // Bytes left on disk by an earlier attempt become the resume offset passed to the
        // downloader; a missing file or a directory gives 0.
        existingLength = apkFile.exists() && apkFile.isFile() ? apkFile.length() : 0;


        downloader.download(apkUrl, existingLength, -1L, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendResult(273, 0);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int responseCode = response.code();
                // Only 206 (partial content, range honoured) and 200 (whole body) are accepted;
                // any other status is reported as failure.
                if(responseCode != 206 && responseCode != 200) {
                    sendResult(273, 0);
                    return;
                }
                // On 200 the server sent the whole file, so writing restarts at 0 and the old
                // bytes are overwritten; on 206 writing continues after the existing bytes.
                final long offset = responseCode == 206 ? existingLength : 0;
                // For example, 1,000 bytes on disk and a 206 body of 9,000 bytes give a total of
                // 10,000.
                final long contentLength = offset + response.body().contentLength();//返回的内容长度是剩余的内容长度，要获得完整的还得加上已下载的长度。
                InputStream is = response.body().byteStream();
                int len;

                byte[] bytes = new byte[4096];
                long readBytesSum = offset;
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(apkFile, "rw");
                    // Truncating to the offset drops any stale tail beyond it before new data is
                    // written from that position.
                    raf.setLength(offset);
                    raf.seek(offset);
                    // Starting at 0 makes the first chunk always trigger a progress update.
                    long last = 0;
                    while ((len = is.read(bytes)) > 0) {
                        raf.write(bytes, 0, len);
                        readBytesSum += len;
                        // 1秒更新一次
                        if (System.currentTimeMillis() - last > 1000) {
                            last = System.currentTimeMillis();
                            // Percent of the full file: continuing the example, 5,000 of 10,000
                            // bytes gives 50; the multiplication is done in long before the int
                            // cast.
                            updateProgress((int)(readBytesSum * 100 / contentLength));
                        }
                    }
                    closeQuietly(raf, is, response.body());
                    // Completion sends 17 with progress 100, and sendResult adds the saved apkPath
                    // to the bundle; notification 0 is then removed.
                    sendResult(17, 100);
                    notificationManager.cancel(0);
                } catch (IOException e) {
                    if (raf != null){
                        closeQuietly(raf, is, response.body());
                    }
                    sendResult(273, 0);
                }
            }
        });
    }

    /**
     * 关闭IO流
     *
     * @param closeables IO 流
     */
    private void closeQuietly(Closeable... closeables) {
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            final int length = closeables.length;
            for (int i = 0; i < length; i++) {
                closeables[i] = null;
            }
        }
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    private void updateProgress(int progress) {
        // The receiver hears the progress first, then notification 0 is refreshed, the same id
        // that is cancelled on completion.
        sendResult(1, progress);
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        // 重置点击Notification的动作
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // An empty Intent with FLAG_UPDATE_CURRENT replaces the notification's click action on
        // every update.
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendResult(int resultCode, int progress){
        // Every code except the progress code 1 ends the run, so running is cleared on both
        // success and failure.
        if (resultCode != 1) {
            running = false;
        }
        Bundle b = new Bundle();
        if (resultCode == 17){
            // Only the completion result carries the file path under the key apk; every result
            // carries progress.
            b.putString("apk", apkPath);
        }
        b.putInt("progress", progress);
        resultReceiver.send(resultCode, b);
    }
}
