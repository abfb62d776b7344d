/*
 * Application subclass that, in the app's main process only, reads the pack_info asset,
 * initialises the database, foreground tracking, stored settings, image loading and screen-size
 * adaptation, then registers push messaging in every process. If any main-process step throws, the
 * remaining steps are skipped and the exception is only logged, but push registration still runs
 * afterwards. The instance also keeps in-memory caches of hot lists per column and of user
 * messages, which other code reaches through the static getInstance(). Memory-trim callbacks clear
 * the image pipeline's memory caches.
 */
package com.mh.movie.core.mvp.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.a.d;
import com.mh.movie.core.app.AppInitializer;
import com.mh.movie.core.download.Downloader;
import com.mh.movie.core.mvp.model.entity.PackInfo;
import com.mh.movie.core.mvp.model.entity.SettingConfig;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.ui.service.ApkDownloader;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.AppInfo;
import com.mh.movie.core.mvp.ui.utils.ForegroundCallbacks;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.analytics.AnalyticsManager;
import com.mh.movie.core.mvp.ui.widget.decoder.ByteBufferDrawableDecoder;
import com.mh.movie.core.mvp.ui.widget.decoder.StreamDrawableDecoder;
import com.mh.movie.core.share.ShareManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.utils.LogUtils;

public class MHApplication extends d {
    /**
     * Set by the foreground listener registered in initForegroundAndConfig, so it stays false
     * until the first foreground callback and is never updated in processes that skip that setup.
     */
    public static boolean isForeground;

    /**
     * Keyed by column number; setHotList replaces a column's whole list and nothing here ever
     * removes an entry.
     */
    HashMap<Integer, List<HotListResponse>> hotListCache = new HashMap<>();
    List<UserMessageResponse.ListBeanX> userMessages = new ArrayList<>();

    /**
     * Assigned only as the last step of onCreate, so getInstance() returns null before that point.
     */
    static MHApplication instance;

    /**
     * Returns null for a column that has never been set.
     */
    public List<HotListResponse> getHotList(int column) {
        return hotListCache.get(column);
    }

    public void setHotList(int column, List<HotListResponse> data) {
        hotListCache.put(column, data);
    }

    public List<UserMessageResponse.ListBeanX> getUserMessages() {
        return userMessages;
    }

    /**
     * Stores the given reference itself, so later changes by the caller show up in
     * getUserMessages().
     */
    public void setUserMessages(List<UserMessageResponse.ListBeanX> userMessages) {
        this.userMessages = userMessages;
    }

    public static MHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // isMainProcess compares the current process name with the package name, so secondary
            // processes of the app skip all of this block.
            if (isMainProcess()) {  // 仅在主进程初始化

                // Runs first; if the asset is missing or cannot be parsed, the exception skips
                // every initialisation below it in this block.
                loadPackInfo();

                FormatUtils.init();
                FlowManager.init(this);
                initForegroundAndConfig();

                initImagePipeline();

                initAutoSize();
            }
        } catch (Exception e) {
            // Any exception from the block lands here, not only a pack_info failure, and the app
            // keeps starting without the skipped steps.
            Log.e("no packInfo", e.toString());
        }

        // Sits outside both the try and the process check, so push registration runs in every
        // process even when main-process setup failed.
        initPush();

        // Set last, after all initialisation, so a non-null instance means onCreate has finished.
        instance = this;
    }

    private void initImagePipeline() {

        // prepend places these decoders ahead of Glide's built-in ones, so InputStream and
        // ByteBuffer sources decoded into Drawable go through them first.
        StreamDrawableDecoder streamDecoder = new StreamDrawableDecoder(this);
        ByteBufferDrawableDecoder byteBufferDecoder = new ByteBufferDrawableDecoder(this);
        Glide.get(this).getRegistry()
                .prepend(InputStream.class, Drawable.class, streamDecoder)
                .prepend(ByteBuffer.class, Drawable.class, byteBufferDecoder);


        // The image disk cache lives in a directory named rsSystemPicCache under RHelp's folder
        // plus "/caches", and its limit shrinks to 100 MB on low disk space and 50 MB on very low
        // disk space.
        com.facebook.cache.disk.DiskCacheConfig mainCache = com.facebook.cache.disk.DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(RHelp.getMahuaFolder() + "/caches"))
                .setBaseDirectoryName("rsSystemPicCache")
                .setMaxCacheSize(200L * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(100L * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(50L * 1024 * 1024)
                .setMaxCacheSize(80L * 1024 * 1024)
                .build();

        Set<com.facebook.imagepipeline.listener.RequestListener> requestListeners = new HashSet<>();
        // RequestLoggingListener logs each image request made through the pipeline.
        requestListeners.add(new com.facebook.imagepipeline.listener.RequestLoggingListener());

        // Fresco fetches over the OkHttp client held by Downloader. RGB_565 stores 2 bytes per
        // pixel instead of 4, so a 1080x1920 image takes about 4 MB rather than 8 MB but loses
        // transparency; downsampling and resizing network images reduce memory further.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this,
                com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(getApplicationContext(), Downloader.getInstance().okHttpClient)
                        .setMainDiskCacheConfig(mainCache)
                        .setDownsampleEnabled(true)
                        .setBitmapsConfig(Bitmap.Config.RGB_565)
                        .setDiskCacheEnabled(true)
                        .setRequestListeners(requestListeners)
                        .setResizeAndRotateEnabledForNetwork(true)
                        .build());
    }


    /**
     * 是否是主进程
     *
     * @return 判断当前进程
     */
    public boolean isMainProcess() {
        // Searches the running processes for this pid and returns false when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                // The main process is the one whose process name equals the package name.
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }


    private void loadPackInfo() throws Exception {

        InputStream is = getAssets().open("pack_info");

        int length = is.available();
        byte[] buffer = new byte[length];
        is.read(buffer);
        is.close();

        String json = new String(buffer, "utf8");
        // If decryptHex returns null, the raw text is parsed instead, so the asset works both
        // hex-encrypted and as plain JSON.
        String keyJson = AesUtil.decryptHex(json, AesUtil.getKey(true));

        json = keyJson == null ? json : keyJson;
        // The parsed PackInfo is handed to RHelp, whose getters supply the push keys used in
        // initPush.
        RHelp.initInfo(new Gson().fromJson(json, PackInfo.class));
    }


    /**
     * Enables adaptation for custom fragments, logs before and after each adaptation, and turns
     * off dp and sp scaling so only pt subunits in layouts are adapted.
     */
    private void initAutoSize() {
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.PT);
    }

    /**
     * Registers the foreground listener, fills AppConfig's static fields and then initialises the
     * core component, sharing and the APK downloader, in that order.
     */
    private void initForegroundAndConfig() {
        ForegroundCallbacks.init(this);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                // Each change is also reported to AnalyticsManager so it can track foreground and
                // background transitions.
                isForeground = true;

                AnalyticsManager.onForeground();
            }

            @Override
            public void onBecameBackground() {
                isForeground = false;

                AnalyticsManager.onBackground();
            }
        });

        com.jess.arms.c.d.a(this, "0x100000", 0L);

        // These AppConfig fields are all assigned before initCoreComponent, ShareManager and
        // ApkDownloader are initialised below.
        AppConfig.savedNumber = com.jess.arms.c.d.c(this, AppConfig.savedNumberKey);
        AppConfig.firstText = com.jess.arms.c.d.a(this, AppConfig.firstTextKey);
        AppConfig.appInfo = new AppInfo(getApplicationContext());
        AppConfig.savedFlag = com.jess.arms.c.d.d(this, AppConfig.savedFlagKey);
        AppConfig.secondText = com.jess.arms.c.d.a(this, AppConfig.secondTextKey);
        AppConfig.thirdText = com.jess.arms.c.d.a(this, AppConfig.thirdTextKey);
        AppConfig.fourthText = com.jess.arms.c.d.a(this, AppConfig.fourthTextKey);
        AppConfig.fifthText = com.jess.arms.c.d.a(this, AppConfig.fifthTextKey);

        String appConfig = com.jess.arms.c.d.a(this, AppConfig.settingsKey);
        // settings is replaced only for a non-null, non-empty string; otherwise AppConfig.settings
        // keeps its previous value.
        if (appConfig != null && !appConfig.equals(""))
            AppConfig.settings = new Gson().fromJson(appConfig, new TypeToken<SettingConfig>() {
            }.getType());

        initCoreComponent();

        ShareManager.getInstance().init(this);

        ApkDownloader.getInstance().init(this);
    }

    /**
     * Initialises the Umeng SDK with the app key and message secret from RHelp on channel
     * "android", registers for a device token, then enables the Huawei and Xiaomi push channels
     * with RHelp's Xiaomi id and key.
     */
    private void initPush() {

        // 初始化友盟基础组件：上下文、Appkey、渠道名称、设备类型（手机）、Push 推送的 secret
        UMConfigure.init(this, RHelp.getUmAppkey(), "android", UMConfigure.DEVICE_TYPE_PHONE,
                RHelp.getUmMessagekey());

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            // The device token is only logged, not stored or sent anywhere here.
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志

                Log.d("deviceToken===", deviceToken);

            }

            //失败会返回错误信息
            @Override
            public void onFailure(String s, String s1) {
                // Registration failure is only logged; nothing here retries it.
                Log.d("deviceToken===", "fail:" + s + ":" + s1);
            }
        });

        //单独启用华为推送
        org.android.agoo.huawei.HuaWeiRegister.register(this);
        //单独启用小米推送
        org.android.agoo.xiaomi.MiPushRegistar.register(this, RHelp.getMiId(), RHelp.getMikey());

    }

    private void initCoreComponent() {
        new AppInitializer().init(getApplicationContext());
    }

    /**
     * Reads this app's own package info with no extra flags and throws NameNotFoundException if
     * the lookup fails.
     */
    public PackageInfo getPackageInfo2() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();


        // Android calls onTerminate only in emulated process environments, so this toast and log
        // do not appear on real devices.
        T.showLong(this, "被终止了");
        Log.e("onTerminate", "被终止了");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_MODERATE is 60, so only MODERATE (60) and COMPLETE (80) clear caches;
        // UI_HIDDEN (20), BACKGROUND (40) and the running-state levels do not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            try {
                // getInstance() throws if Fresco was never initialised, as in processes that skip
                // initImagePipeline, hence the try.
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Unlike onTrimMemory, this clears the image memory caches on every call, with the
            // same try for processes without Fresco.
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
