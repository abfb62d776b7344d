package com.mh.movie.core.androidupnp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mh.movie.core.androidupnp.control.UpnpController;
import com.mh.movie.core.androidupnp.device.DeviceEntry;
import com.mh.movie.core.androidupnp.device.DeviceRegistry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Casting: connects to a renderer of DeviceRegistry, prepares it and casts a URL, then plays,
 * pauses, seeks and stops it through the controller. The steps report to the cast screen's
 * listener on the main thread.
 */
public class UpnpManager {
    private static final UpnpManager INSTANCE = new UpnpManager();

    /** Outcome of connect, prepare and play. */
    public interface UpnpListener {
        void onResult(boolean suc, String msg);
    }

    public final UpnpController controller = new UpnpController();
    private final Handler main = new Handler(Looper.getMainLooper());
    private UpnpListener listener;

    public static UpnpManager getInstance() {
        return INSTANCE;
    }

    /** The cast screen's listener; a newer screen's listener replaces the older one. */
    public void addListener(UpnpListener listener) {
        this.listener = listener;
    }

    /** Drops this listener unless a newer screen's listener has already replaced it. */
    public void removeListener(UpnpListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    /** Connects to the renderer at this position of DeviceRegistry's list. */
    public void connect(int index) {
        List<DeviceEntry> devices = new ArrayList<>(DeviceRegistry.getInstance().getDevices());
        if (index < 0 || index >= devices.size()) {
            report(false, "设备不存在");
            return;
        }
        controller.setDevice(devices.get(index).getDevice());
        report(true, "已连接");
    }

    /** Stops whatever the renderer plays before a new cast. */
    public void prepare() {
        report(controller.stopTransport(), "prepare");
    }

    /** Casts url (id and title describe it) and plays it from startSeconds. */
    public void play(String url, String id, String title, String startSeconds) {
        boolean ok = controller.setUri(url, title) && controller.play();
        if (ok && !TextUtils.isEmpty(startSeconds)) {
            try {
                long start = Long.parseLong(startSeconds.trim());
                if (start > 0) controller.seek(start * 1000);
            } catch (NumberFormatException ignored) {
            }
        }
        report(ok, ok ? "play" : "投屏失败");
    }

    /** Resumes the cast media. */
    public void play() {
        controller.play();
    }

    public void pause() {
        controller.pause();
    }

    public void stop() {
        controller.stopTransport();
    }

    public void seekTo(long positionMs) {
        controller.seek(positionMs);
    }

    public boolean isConnected() {
        return controller.getDevice() != null;
    }

    public String getDeviceName() {
        Device d = controller.getDevice();
        return d == null ? "" : d.getDetails().getFriendlyName();
    }

    private void report(boolean ok, String msg) {
        UpnpListener l = listener;
        if (l != null) main.post(() -> {
            if (listener == l) l.onResult(ok, msg);
        });
    }
}
