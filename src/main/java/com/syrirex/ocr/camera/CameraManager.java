/*
 * Keeps one process-wide camera handle, created by init and reached through get, which returns
 * null until init has run. openDriver opens the given camera id onto a preview surface,
 * startPreview and stopPreview switch the previewing flag, and closeDriver stops the preview and
 * releases the camera. requestPreviewFrame sets a one-shot callback, so each call yields at most
 * one frame, and it does so only while previewing. The preview methods do nothing until openDriver
 * has opened a camera.
 */
package com.syrirex.ocr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the camera for the ID-card scan: opens it on the preview surface and hands single preview frames
 * (NV21, arg1 width, arg2 height) to a handler.
 */
public final class CameraManager {
    /**
     * Only the first init creates this; later init calls keep the first context.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /**
     * Guards against starting or stopping the preview twice and gates frame requests.
     */
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Does nothing if a camera is already open, so a second call with another id keeps the first
     * camera.
     */
    public void openDriver(SurfaceHolder holder, int cameraId) throws IOException {
        if (camera == null) {
            camera = Camera.open(cameraId);
            if (camera == null) {
                throw new IOException("camera " + cameraId + " not available");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Stops the preview and clears any pending frame callback before release, so no
            // callback targets a released camera.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Drops a pending one-shot request, so no frame arrives after the preview has stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what with obj data, arg1 width and arg2 height.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback fires once and is then cleared, so the caller must call again
            // for each further frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Width and height come from the current preview size, which the receiver
                    // needs to read the raw frame bytes.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    if (handler != null) {
                        handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                    }
                }
            });
        }
    }
}
