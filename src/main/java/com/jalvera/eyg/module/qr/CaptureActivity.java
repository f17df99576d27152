/*
 * Runs a scan session that needs both a live surface and the camera permission to start:
 * surfaceCreated and onResume call startScanning, and onPause tears everything down. Starting
 * opens the camera, starts the decode thread and requests one frame; each decode failure requests
 * the next, so frames are decoded strictly one at a time. Decoded text is looked up on the server,
 * and a non-empty result leaves this screen, while anything else resumes scanning. A null
 * decodeThread marks the stopped state, which late messages and callbacks check.
 */
package com.jalvera.eyg.module.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.module.scan_act.ScanListActivity;
import com.jalvera.eyg.tools.PermissionUtils;
import com.lornelio.xbase.qk.bean.ERR;

import java.io.IOException;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;
import permission.PermissionBuilder;
import scan.DecodeThread;

/**
 * Scans a goods barcode or QR code with the camera and lists the goods the shop has for it (ScanListActivity).
 * Preview frames go one at a time to scan.DecodeThread; its DecodeHandler answers through getCaptureHandler().
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "CaptureActivity";
    // message codes shared with scan.DecodeHandler
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_FAILED = 2;
    private static final int MSG_DECODE_SUCCEEDED = 3;
    private static final int MSG_QUIT = 5;

    /**
     * Public and never null after initContent; it comes from the zxingConfig intent extra or falls
     * back to a default instance.
     */
    public ZxingConfig zxingConfig;

    private final CameraManager cameraManager = new CameraManager();
    private CaptureHandler captureHandler;
    private DecodeThread decodeThread;
    private SurfaceHolder surfaceHolder;
    /**
     * Records whether the preview surface exists, so onResume starts scanning only when the camera
     * has somewhere to draw.
     */
    private boolean hasSurface;
    /**
     * Set while the camera permission request is pending, so surface and resume events don't start
     * a second request.
     */
    private boolean requestingPermission;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        zxingConfig = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }
        SurfaceView previewView = findViewById(R.id.preview_view);
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            startScanning();
        }
    }

    @Override
    protected void onPause() {
        stopScanning();
        super.onPause();
    }

    private void startScanning() {
        // Guards against starting twice, since surfaceCreated and onResume can both call this.
        if (cameraManager.isOpen() || requestingPermission) {
            return;
        }
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            requestingPermission = true;
            PermissionBuilder.with(this).permission(Manifest.permission.CAMERA)
                    .request((allGranted, grantedList, deniedList) -> {
                        // When the permission is granted, startScanning runs again and now passes
                        // the permission check; when it is denied, the screen closes.
                        requestingPermission = false;
                        if (allGranted) {
                            startScanning();
                        } else {
                            ToastUtils.showToast(this, "缺少相机权限");
                            finish();
                        }
                    });
            return;
        }
        // A failed open still calls closeDriver, so a half-opened camera is released before the
        // screen closes.
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera unavailable", e);
            cameraManager.closeDriver();
            ToastUtils.showToast(this, "相机打开失败");
            finish();
            return;
        }
        // The capture handler is created before the decode thread starts, because the decoder
        // posts its results through getCaptureHandler().
        captureHandler = new CaptureHandler();
        decodeThread = new DecodeThread(this, point -> Log.d(TAG, "possible result point " + point));
        decodeThread.start();
        // Requests the first frame; later frames are requested by CaptureHandler on
        // MSG_DECODE_FAILED or by handleDecode.
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
    }

    private void stopScanning() {
        if (decodeThread != null) {
            // Asks the decode thread to quit and waits at most 500 ms; on interruption the
            // thread's interrupt flag is restored, not dropped.
            Message.obtain(decodeThread.getHandler(), MSG_QUIT).sendToTarget();
            try {
                decodeThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A null decodeThread marks the session as stopped, so CaptureHandler and
            // scanNextFrame ignore anything that arrives later.
            decodeThread = null;
        }
        if (captureHandler != null) {
            // Drops decoder results still queued on the main thread.
            captureHandler.removeCallbacksAndMessages(null);
            captureHandler = null;
        }
        cameraManager.closeDriver();
    }

    private void handleDecode(Result result) {
        String code = result.getText();
        // An empty decode result is skipped by requesting the next frame.
        if (TextUtils.isEmpty(code)) {
            scanNextFrame();
            return;
        }
        // No frame is requested while this lookup is pending, so scanning pauses until the answer
        // arrives.
        ApiRequests.getGoodsByBarCode(code).submit(new JsonCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> response) {
                // Success needs the code "000000" and at least one goods item; any other answer,
                // like a failed request, shows a toast and resumes scanning.
                if ("000000".equals(response.getCode()) && response.getContent() != null && !response.getContent().isEmpty()) {
                    ScanListActivity.start(CaptureActivity.this, response.getContent());
                    finish();
                } else {
                    ToastUtils.showToast(CaptureActivity.this, "未查询到商品信息");
                    scanNextFrame();
                }
            }

            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(CaptureActivity.this, "未查询到商品信息");
                scanNextFrame();
            }
        });
    }

    private void scanNextFrame() {
        // Does nothing once scanning has stopped, for example after onPause during a lookup.
        if (decodeThread != null) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScanning();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder for the next openDriver call.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;
    }

    /** Receives the decoder's answers on the main thread. */
    private class CaptureHandler extends Handler {

        CaptureHandler() {
            // Bound to the main looper, so results run on the UI thread whichever thread posts
            // them.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores messages that arrive after stopScanning.
            if (decodeThread == null) {
                return;
            }
            if (msg.what == MSG_DECODE_SUCCEEDED) {
                handleDecode((Result) msg.obj);
            } else if (msg.what == MSG_DECODE_FAILED) {
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            }
        }
    }
}
