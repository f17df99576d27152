/*
 * Keeps one camera open for a preview. openCamera opens the camera at cameraId and turns its
 * display orientation; where offered, it also sets continuous-picture focus. startPreview opens on
 * demand and attaches the surface, takePicture hands the JPEG data to the caller's callback, and
 * releaseCamera frees the device. The camera field is the shared state, and every other method
 * checks it for null, so calls made before opening or after a failed open do nothing. getRotation
 * and isFrontCamera let the caller turn the taken picture the way the preview was turned.
 */
package imaging;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the back camera for a preview surface: opens it, shows the preview upright and takes pictures.
 */
public class CameraProxy {

    private static final String TAG = "CameraProxy";

    private final Activity activity;
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Set on each successful open; 0 until the first one.
     */
    private int rotation;

    public CameraProxy(Activity activity) {
        this.activity = activity;
    }

    public void openCamera() {
        // A second call keeps the camera already open instead of opening the device again.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // Must come before computeRotation, which reads cameraInfo.orientation.
            Camera.getCameraInfo(cameraId, cameraInfo);
            rotation = computeRotation();
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            // The focus mode is set only when the camera lists it as supported.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            // camera is non-null when open succeeded but a later step threw; releasing it frees
            // the device for the next openCamera.
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    /** Degrees the camera image is turned from the screen's natural orientation. */
    private int computeRotation() {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (isFrontCamera()) {
            // Front camera, orientation 270, display unrotated: (270 + 0) % 360 = 270, then 360 -
            // 270 = 90; subtracting from 360 accounts for the mirrored preview.
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        // Back camera, orientation 90, display turned 90: (90 - 90 + 360) % 360 = 0; the + 360
        // keeps the result non-negative.
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    public void startPreview(SurfaceHolder holder) {
        // Opens on demand, so callers need not call openCamera first; returns quietly when that
        // open failed.
        openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            // A failure is logged and the callback is then not called.
            camera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
        }
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isFrontCamera() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulled so that a later openCamera or startPreview opens the camera again.
            camera = null;
        }
    }
}
