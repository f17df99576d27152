/*
 * Ties a CameraProxy's lifetime to the surface: the preview starts when the surface is created,
 * and the camera is released when it is destroyed. The current holder is kept in a public field
 * that is null while no surface exists.
 */
package com.jalvera.eyg.tools.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import imaging.CameraProxy;

/**
 * Surface showing the camera preview: the camera opens when the surface appears and is released when it goes.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder surfaceHolder;
    private CameraProxy cameraProxy;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view works only with an Activity context; any
        // other context throws ClassCastException.
        cameraProxy = new CameraProxy((Activity) context);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        cameraProxy.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        cameraProxy.releaseCamera();
    }
}
