/*
 * Runs a one-frame-at-a-time loop: the camera delivers one preview frame, decode runs on the
 * decode thread, and the outcome is posted back to this main-thread handler, which either hands
 * over the result or asks for the next frame. Only one frame is ever in flight, so frames never
 * queue up. The running flag, read on the main thread, is what stops the loop.
 */
package com.mh.movie.core.mvp.ui.activity.zxing.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mh.movie.core.mvp.ui.activity.zxing.activity.CaptureActivity;
import com.mh.movie.core.mvp.ui.activity.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes preview frames of the scan screen on a background thread: each frame is cut to the
 * activity's crop rect and read with ZXing; a result goes to the activity's handleDecode on the
 * main thread, a miss asks for the next frame. decodeMode flags: 0x100 bar codes, 0x200 QR codes.
 */
@SuppressWarnings("deprecation")
public class CaptureActivityHandler extends Handler {
    public static final int MODE_BARCODE = 0x100;
    public static final int MODE_QRCODE = 0x200;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        // Bound to the main looper, so outcomes reach the activity on the UI thread whatever
        // thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & MODE_BARCODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.CODE_128);
        }
        // QR is read whenever no bar-code flag is set, e.g. decodeMode 0 still scans QR codes,
        // while 0x300 reads all three formats.
        if ((decodeMode & MODE_QRCODE) != 0 || formats.isEmpty()) formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Hands each frame to the decode thread, so decoding stays off the main thread.
        frameCallback = (data, camera) -> decodeHandler.post(() -> decode(data));
        // Starts the loop; the camera must already be open, or this request is dropped and no
        // frame ever comes.
        requestFrame();
    }

    private void requestFrame() {
        if (running) cameraManager.requestPreviewFrame(frameCallback);
    }

    private final Camera.PreviewCallback frameCallback;

    /**
     * Reads one preview frame (NV21, camera resolution, landscape). The screen is portrait, so the
     * luminance is turned a quarter clockwise first: the activity's crop rect is in portrait pixels.
     */
    void decode(byte[] data) {
        Point size = cameraManager.getCameraResolution();
        Result result = null;
        // NV21 starts with size.x*size.y luminance bytes; shorter buffers are skipped and count as
        // a miss.
        if (data != null && size != null && data.length >= size.x * size.y) {
            // The rotated image swaps the sides, so its width is the camera's short side.
            int width = size.y, height = size.x;
            byte[] portrait = new byte[width * height];
            for (int y = 0; y < size.y; y++) {
                // Pixel (x, y) of the landscape frame lands at row x, column width-1-y, e.g. in a
                // 1920x1080 frame the top-left pixel goes to index 1079, the top-right corner.
                for (int x = 0; x < size.x; x++) portrait[x * width + width - y - 1] = data[x + y * size.x];
            }
            Rect crop = activity.getCropRect();
            // Without a crop rect the whole rotated frame is read.
            if (crop == null) crop = new Rect(0, 0, width, height);
            // IllegalArgumentException covers a crop rect that does not fit inside the frame;
            // either exception counts as a miss.
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(portrait, width, height,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException ignored) {
                // No code in this frame.
            } finally {
                // Clears the reader's per-decode state, on success or failure, so the next frame
                // starts fresh.
                reader.reset();
            }
        }
        final Result found = result;
        // The outcome goes back to the main thread, where running is read and the next request is
        // made.
        post(() -> {
            // Drops outcomes that arrive after quitSynchronously, so nothing is reported once
            // stopped.
            if (!running) return;
            // A found code ends the loop, because no new frame is requested on this branch.
            if (found != null) activity.handleDecode(found, null);
            else requestFrame();
        });
    }

    /** Stops decoding and waits for the decode thread to end. */
    public void quitSynchronously() {
        // Set first, so any outcome already posted is ignored and no new frame is requested.
        running = false;
        decodeThread.quit();
        try {
            // Waits at most half a second for a decode in progress to finish.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removes outcome posts still queued on the main thread.
        removeCallbacksAndMessages(null);
    }
}
