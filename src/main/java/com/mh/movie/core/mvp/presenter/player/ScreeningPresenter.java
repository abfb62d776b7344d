/*
 * Drives casting of the current video to a UPnP device on the local network through a small state
 * machine held in castState. checkNetworkAndSearch starts discovery only on Wi-Fi, and a
 * ten-second CountDownTimer then keeps giving the view the names of the devices found so far.
 * connectDevice sets castState to 1, and each successful UpnpManager result moves the flow on: 1
 * leads to prepareCast, 2 leads to castMedia, and 3 reports the event and finishes the view. A
 * failed result resets castState to 0. readIntentParams must run before casting or reporting,
 * because those steps read playUrl and playId.
 */
package com.mh.movie.core.mvp.presenter.player;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.androidupnp.UpnpManager;
import com.mh.movie.core.androidupnp.device.DeviceEntry;
import com.mh.movie.core.androidupnp.device.DeviceRegistry;
import com.mh.movie.core.androidupnp.service.manager.UpnpServiceManager;
import com.mh.movie.core.mvp.contract.player.ScreeningContract;
import com.mh.movie.core.mvp.model.db.WatchAnalysisEvent;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UrlUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.fourthline.cling.model.meta.Device;

public class ScreeningPresenter extends BasePresenter<ScreeningContract.ScreeningModel, ScreeningContract.ScreeningView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    //播放地址、播放标题
    String playUrl;
    String playId;
    String playTitle;
    int playDuration;
    int playType;
    //投屏状态
    int castState = 0;
    CountDownTimer countDownTimer = null;//倒计时
    /**
     * The list is rebuilt on every timer tick. selectedIndex indexes into it when the view is
     * finished.
     */
    List<String> deviceNames = new ArrayList<>();
    int selectedIndex = 0;//当前选中的index
    //播放地址 key
    public static String localUrlKey = "local_url";
    /**
     * Static, so the last local-server URL built by castMedia stays readable from other classes
     * after this presenter is gone.
     */
    public static String castUrl = "";
    Handler handler = new Handler();
    UpnpManager.UpnpListener upnpListener;

    @Inject
    public ScreeningPresenter(ScreeningContract.ScreeningModel model, ScreeningContract.ScreeningView rootView) {
        super(model, rootView);
        // One listener serves every step. UpnpManager reports each connect, prepare and play
        // through onResult, and castState tells the steps apart.
        upnpListener = new UpnpManager.UpnpListener() {
            @Override
            public void onResult(boolean suc, String msg) {
                if (!suc) {
                    mRootView.showMessage("出现错误,请重试");
                    reportWatchEvent("failCastScreenWatch");
                    castState = 0;
                    return;
                }
                if (castState == 1) {
                    // Each next step is posted to the handler with a 100 ms delay, so it starts
                    // outside the listener callback. onDestroy clears these posts.
                    handler.postDelayed(()->prepareCast(), 100);
                } else if (castState == 2) {
                    handler.postDelayed(()-> castMedia(), 100);
                } else if (castState == 3) {
                    reportWatchEvent("castScreenWatch");
                    handler.postDelayed(() -> {
                        if (mRootView != null) {
                            mRootView.finishWithResult(playTitle, deviceNames.get(selectedIndex), playDuration);
                        }
                    }, 100);
                }
            }
        };
        UpnpManager.getInstance().addListener(upnpListener);

    }

    public void readIntentParams(Activity activity) {
        playUrl = activity.getIntent().getStringExtra("playUrl");
        playId = activity.getIntent().getStringExtra("playId");
        playTitle = activity.getIntent().getStringExtra("playTitle");
        // The extra is read under the key "playDurtion" exactly as written here. A sender that
        // uses another spelling gets the default of 0.
        playDuration = activity.getIntent().getIntExtra("playDurtion", 0);
        playType = activity.getIntent().getIntExtra("playType", 1);
    }

    public void reportWatchEvent(String eventType) {
        WatchAnalysisEvent event = new WatchAnalysisEvent();
        event.setType("watch");
        event.setSecondaryType(eventType);
        // playId has the form "infoId@videoId". For example, "12@34" gives a videoInfoId of 12 and
        // a videoId of 34. An id without "@" or with digits missing makes this method throw.
        String[] temp = playId.split("@");
        event.setVideoId(Integer.parseInt(temp[1]));
        event.setVideoInfoId(Integer.parseInt(temp[0]));
        event.setVideoType(playType + "");
        AnalysisManager.report(event);
    }

    public void checkNetworkAndSearch() {
        // A connection attempt is already under way, so the search is not restarted.
        if (castState == 1) {
            return;
        }

        if (!NetworkUtils.isWifiConnected(application.getBaseContext())) {
            // Without Wi-Fi, the message depends on whether there is any connection: none at all
            // gives a network error, and mobile data gives a notice that casting is unavailable.
            String msg = !NetworkUtils.isConnected(application.getBaseContext()) ? "网络异常" : "当前使用手机网络，暂无法投屏";
            mRootView.showError(msg);
        } else {
            UpnpServiceManager.getInstance().search();
            UpnpServiceManager.getInstance().start();
            startDeviceSearch();
        }
    }

    public void startDeviceSearch() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 10 s and ticks every 1 s, and each tick passes the whole seconds left. For
        // example, 7400 ms remaining shows as 7. onFinish passes -1 to mark the end of the search.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                Collection<DeviceEntry> devices = DeviceRegistry.getInstance().getDevices();
                if (devices != null) {
                    deviceNames.clear();
                    for (DeviceEntry device : devices) {
                        Device udnDevice = device.getDevice();
                        if (udnDevice != null) {
                            // Only entries with a resolved Device are listed, so an index in
                            // deviceNames can differ from the position of the same device in the
                            // registry.
                            deviceNames.add(udnDevice.getDetails().getFriendlyName());
                        }
                    }
                    mRootView.showDevices(deviceNames, l / 1000);
                }
            }

            @Override
            public void onFinish() {
                mRootView.showDevices(deviceNames, -1);
            }
        };
        countDownTimer.start();
    }

    public void connectDevice(int index) {
        // Only an idle presenter accepts a connection, so a second tap during casting is ignored.
        if (castState != 0) {
            return;
        }
        this.selectedIndex = index;
        castState = 1;
        // Stops the device list refresh so that deviceNames and selectedIndex stay aligned. This
        // relies on startDeviceSearch having created the timer.
        countDownTimer.cancel();
        mRootView.showMessage("正在连接设备...");
        UpnpManager.getInstance().connect(index);
    }

    public void prepareCast() {
        castState = 2;
        UpnpManager.getInstance().prepare();
    }

    public void castMedia() {
        castState = 3;
        // URLs containing "vedio" are served to the device from the local server that the view
        // reports. Any other URL is sent to the device unchanged.
        if (playUrl.contains("vedio")) {
            String localHost = mRootView.getServerUrl();
            if (!TextUtils.isEmpty(localHost)) {
                // The local host prefix is joined to the path that UrlUtils derives from playUrl.
                castUrl = localHost + UrlUtils.getUrl(playUrl);
                UpnpManager.getInstance().play(castUrl, playId, playTitle, "0");
            } else {
                // With no local host, nothing is played and castState returns to 0.
                castState = 0;
                T.show(MHApplication.getInstance().getApplicationContext(), "本地投屏启动失败，请稍后再试！", Toast.LENGTH_SHORT);
            }
        } else {
            UpnpManager.getInstance().play(playUrl, playId, playTitle, "0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The cast steps and results still pending stop here too.
        UpnpManager.getInstance().removeListener(upnpListener);
        handler.removeCallbacksAndMessages(null);
    }
}
