/*
 * Wraps the scanner's single android.hardware.Camera. openDriver opens it in portrait and binds it
 * to a surface, startPreview and stopPreview toggle the preview, and closeDriver releases it. The
 * camera field doubles as the open flag and previewing guards the preview calls, so a repeated
 * start or stop does nothing. Each requestPreviewFrame call fetches one frame and posts it to a
 * handler, where buildLuminanceSource turns the YUV bytes into ZXing input.
 */
package com.jalvera.eyg.module.qr;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: a portrait preview whose frames are handed, one at a time, to the decoder.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    private Camera camera;
    private boolean previewing;

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens and configures the camera only once; later calls just rebind the preview to the given
     * holder. Camera.open() returns null when there is no back-facing camera, and that case
     * becomes an IOException.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Turns the preview display 90 degrees for a portrait screen; this affects only what
            // is shown, not the order of the frame bytes.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback first, so no frame is delivered after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeDriver() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Sends the next preview frame to the handler as message {@code what} (obj = data, arg1/arg2 = size). */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Does nothing when the camera is closed, not previewing, or has no handler, so the
        // caller's decode loop simply stops.
        if (camera == null || !previewing || handler == null) {
            return;
        }
        try {
            // A one-shot callback fires for at most one frame, so the decoder side must call again
            // after each frame to keep scanning.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "preview frame request failed", e);
        }
    }

    /** The luminance of the whole (already rotated) preview frame. */
    public LuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop rectangle is the whole frame (left 0, top 0, full width and height), with no
        // horizontal mirroring.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
