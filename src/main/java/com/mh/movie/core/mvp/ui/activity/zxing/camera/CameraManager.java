/*
 * Holds at most one camera; the methods that touch it are synchronized, so opening, closing and
 * frame requests from different threads see one consistent camera. openDriver must run before
 * getCameraResolution returns anything and before frame requests do anything.
 */
package com.mh.movie.core.mvp.ui.activity.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scan screen: openDriver opens it on a preview surface and starts the
 * preview, requestPreviewFrame asks for one frame, closeDriver releases it.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second open is a no-op while a camera is held.
        if (camera != null) return;
        Camera opened = Camera.open();
        if (opened == null) throw new IOException("No camera");
        try {
            opened.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Releases the camera before rethrowing, so a failed open does not keep the hardware
            // held.
            opened.release();
            throw e;
        }
        Camera.Size size = opened.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        } else {
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;
            // The fallback uses the screen size turned to landscape, e.g. a 1080x1920 portrait
            // screen gives 1920x1080.
            cameraResolution = new Point(Math.max(w, h), Math.min(w, h));
        }
        // Rotates only the on-screen preview for the portrait screen; frames passed to preview
        // callbacks stay landscape, which is why the decoder rotates them.
        opened.setDisplayOrientation(90);
        opened.startPreview();
        // Assigned only after the preview starts, so isOpen is true only for a fully set-up
        // camera.
        camera = opened;
    }

    public synchronized void closeDriver() {
        if (camera == null) return;
        // Clears any pending frame callback before stopping, so none arrives after release.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Preview size in camera (landscape) pixels: x is the long side. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** Delivers the next preview frame to callback once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        // Does nothing once the camera is closed, so no further frame reaches the decoder.
        if (camera != null) camera.setOneShotPreviewCallback(callback);
    }
}
