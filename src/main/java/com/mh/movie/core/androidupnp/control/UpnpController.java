/*
 * Keeps a local model of one renderer's transport and sends each command as text through
 * device.receive. setDevice resets the model, setUri must come before play or seek, and pause
 * works only while playing. Position is computed locally as positionMs, plus the time since
 * playingSince while playing. All state is guarded by the instance lock, and callback answers are
 * posted to the main thread after it is released.
 */
package com.mh.movie.core.androidupnp.control;

import android.os.Handler;
import android.os.Looper;

import com.mh.movie.core.androidupnp.control.callback.UpnpListener;
import com.mh.movie.core.androidupnp.control.callback.UpnpVolumeCallback;
import com.mh.movie.core.androidupnp.entity.UpnpError;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.Locale;

/**
 * Sends transport and volume commands to the connected renderer (recorded on the Device) and keeps
 * its state: 0 idle, 1 playing, 2 paused, 3 stopped; the position runs on while playing.
 */
public class UpnpController {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPPED = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Device device;
    private int state = STATE_IDLE;
    private String uri;
    private long positionMs;
    /**
     * Wall-clock time from which the playing position is counted; it is set on entering play and
     * on every seek.
     */
    private long playingSince;
    private int volume = 50;

    public synchronized void setDevice(Device device) {
        this.device = device;
        state = STATE_IDLE;
        uri = null;
        positionMs = 0;
    }

    public synchronized Device getDevice() {
        return device;
    }

    public synchronized int getState() {
        return state;
    }

    /** Asks for the renderer's position; the answer goes to listener.onPositionInfo (or onFailure without a renderer). */
    public void addListener(UpnpListener listener) {
        final PositionInfo info;
        synchronized (this) {
            // Position is taken in whole seconds at call time, so 15400 ms gives 15; without a
            // device the callback gets onFailure with code 1.
            info = device == null ? null : new PositionInfo(getPositionMs() / 1000, 0);
            if (device != null) device.receive("GetPositionInfo");
        }
        main.post(() -> {
            if (info == null) listener.onFailure(new UpnpError(1, "no device", null));
            else listener.onPositionInfo(new UpnpError(0, "ok", info));
        });
    }

    /** volume 0..100. */
    public void setVolume(int volume, UpnpVolumeCallback callback) {
        final boolean ok;
        synchronized (this) {
            // Out-of-range values such as 101 or -1 fail and leave the stored volume as it was.
            ok = device != null && volume >= 0 && volume <= 100;
            if (ok) {
                this.volume = volume;
                device.receive("SetVolume " + volume);
            }
        }
        main.post(() -> {
            if (callback == null) return;
            if (ok) callback.onSuccess(new UpnpError(0, "ok", volume));
            else callback.onFailure(new UpnpError(1, "volume not set", null));
        });
    }

    public synchronized boolean stopTransport() {
        if (device == null) return false;
        // Freezes the computed position before the state leaves playing, so it survives the stop.
        positionMs = getPositionMs();
        device.receive("Stop");
        state = STATE_STOPPED;
        return true;
    }

    public synchronized boolean setUri(String url, String title) {
        if (device == null || url == null) return false;
        uri = url;
        device.receive("SetAVTransportURI " + url + (title == null ? "" : " " + title));
        positionMs = 0;
        state = STATE_STOPPED;
        return true;
    }

    public synchronized boolean play() {
        if (device == null || uri == null) return false;
        device.receive("Play");
        // Only a move into playing restarts the clock; a repeated play keeps counting from the
        // first one.
        if (state != STATE_PLAYING) playingSince = System.currentTimeMillis();
        state = STATE_PLAYING;
        return true;
    }

    public synchronized boolean pause() {
        if (device == null || state != STATE_PLAYING) return false;
        positionMs = getPositionMs();
        device.receive("Pause");
        state = STATE_PAUSED;
        return true;
    }

    public synchronized boolean seek(long ms) {
        if (device == null || uri == null) return false;
        // Negative positions become 0, and 3725000 ms gives "Seek 01:02:05".
        long s = Math.max(0, ms) / 1000;
        device.receive(String.format(Locale.US, "Seek %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        positionMs = Math.max(0, ms);
        // Restarting the clock makes a playing position count on from the seek target rather than
        // from the old start.
        playingSince = System.currentTimeMillis();
        return true;
    }

    private long getPositionMs() {
        // With positionMs 10000 and 5000 ms elapsed since playingSince while playing, this gives
        // 15000; in any other state it gives the stored value.
        return state == STATE_PLAYING ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
    }
}
