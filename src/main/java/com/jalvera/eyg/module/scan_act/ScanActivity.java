/*
 * Runs a camera screen that turns a photo or a picked image into a goods search. The picture
 * button leads through a storage-permission check to a camera capture. The shot is decoded, turned
 * upright, saved to the gallery and passed to recognizeBitmap, as is the first image chosen
 * through onMediaSelected. recognizeBitmap caches the bitmap, compresses it with Luban, shows it,
 * restarts the preview and uploads it, and a reply with code "000000" opens ScanListActivity with
 * the found goods. The canCapture flag is cleared when a capture starts and set again in
 * hideLoading, which keeps a new capture from starting while one is in progress.
 */
package com.jalvera.eyg.module.scan_act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceXImgActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.PermissionUtils;
import com.jalvera.eyg.tools.ShareUtils;
import com.jalvera.eyg.tools.camera.CameraSurfaceView;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import permission.PermissionBuilder;

import imaging.CameraProxy;
import imaging.ImageCompressor;

import app.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends ChoiceXImgActivity {

    /**
     * 识别模式
     * 1 左侧标签选中
     * 0 右侧标签选中
     */
    private int mode = 1;

    private TextView leftTabText, rightTabText;

    private ImageView leftTabIcon, rightTabIcon;

    private LinearLayout leftTabLayout, rightTabLayout;

    private LinearLayout albumLayout, backLayout;

    private ImageView scanImage, pictureButton;

    private CameraSurfaceView cameraView;

    private CameraProxy cameraProxy;

    private ScanSearchPop searchPop;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        super.initArgs(savedInstanceState);
        setTitleBarVisible(false);
        setTopVisible(false);
    }

    /**
     * Toggles rather than sets: it reads mode, highlights one tab and stores the other value.
     * Tapping the left tab sets mode to 0, so this branch highlights the left tab and leaves mode
     * at 1. The right tab ends at 0, matching the field's comment.
     */
    private void switchMode() {
        switch (mode) {
            case 0:
                leftTabText.setTextColor(getColor(R.color.C7));
                leftTabIcon.setVisibility(View.VISIBLE);
                rightTabText.setTextColor(getColor(R.color.C4));
                rightTabIcon.setVisibility(View.INVISIBLE);
                mode = 1;
                break;
            case 1:
                leftTabText.setTextColor(getColor(R.color.C4));
                leftTabIcon.setVisibility(View.INVISIBLE);
                rightTabText.setTextColor(getColor(R.color.C7));
                rightTabIcon.setVisibility(View.VISIBLE);
                mode = 0;
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The picture button goes through openAlbum, which ends in a camera capture once storage
        // permission is granted.
        pictureButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openAlbum();
            }
        });

        albumLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setMaxSelectCount(1);
            }
        });

        leftTabLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                mode = 0;
                switchMode();
            }
        });

        rightTabLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                mode = 1;
                switchMode();
            }
        });

        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Asks for read and write storage together. If either is missing, a popup explains the need
     * and its button starts the request; otherwise the request runs straight away.
     */
    public void openAlbum() {
        if (!PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            String appName = getString(R.string.app_name);
            new XXPopup(this, appName + "需要申请使用相册权限\n需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。拒绝或取消授权不影响使用其他服务",
                    view -> requestStoragePermission()).showPopupWindow();
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        PermissionBuilder.with(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // Only a full grant takes the photo; a partial grant just shows a toast.
                    if (allGranted) {
                        takePhoto();
                    } else {
                        ToastUtils.showToast(ScanActivity.this, "缺少相关权限");
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        leftTabText = findViewById(R.id.scan_but_left_txt);
        rightTabText = findViewById(R.id.scan_but_right_txt);

        leftTabIcon = findViewById(R.id.scan_but_left_img);
        rightTabIcon = findViewById(R.id.scan_but_right_img);

        leftTabLayout = findViewById(R.id.scan_but_left);
        rightTabLayout = findViewById(R.id.scan_but_right);

        albumLayout = findViewById(R.id.scan_xc_lyout);

        backLayout = findViewById(R.id.scan_back);

        scanImage = findViewById(R.id.scan_img);

        cameraView = findViewById(R.id.scan_texture);

        pictureButton = findViewById(R.id.scan_picture);

        cameraProxy = cameraView.getCameraProxy();

        // Taps the left tab in code. When its listener is already attached, this highlights the
        // left tab and leaves mode at 1.
        leftTabLayout.performClick();
    }

    private void takePhoto() {
        // Drops repeated taps while a capture is pending. The flag is set back to true only by
        // hideLoading, which runs after the search request replies.
        if (!canCapture) {
            return;
        }
        canCapture = false;
        // The proxy is fetched again if it was still null when the views were bound.
        if (cameraProxy == null)
            cameraProxy = cameraView.getCameraProxy();
        cameraProxy.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A null image buffer ends the callback with nothing shown and canCapture still
                // false.
                if (data == null) return;
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Turns the decoded image upright using the proxy's rotation and whether the
                    // front camera is in use, then saves it to the gallery. Recognition starts
                    // from the save callback.
                    int rotation = cameraProxy.getRotation();
                    if (bitmap != null) {
                        Bitmap bitmap1 = ImageCompressor.rotate(bitmap, rotation, cameraProxy.isFrontCamera(), true);
                        ShareUtils.saveImageToGallery(ScanActivity.this, bitmap1, new OnViewChangeListener() {
                            @Override
                            public void onViewChange(int i, Object... args) {
                                recognizeBitmap(bitmap1);
                            }
                        });
                        if (bitmap1 != null) {
                            bitmap1.recycle();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onMediaSelected() {
        if (!ListUtils.isEmpty(selectedMedia)) {
            try {
                // Only the first selected item is used. Its path is parsed as a Uri and read
                // through the content resolver, and a missing file is just logged.
                Uri uri = Uri.parse(selectedMedia.get(0).getPath());
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                recognizeBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True while a new capture may begin; see takePhoto and hideLoading.
     */
    private boolean canCapture = true;

    private void recognizeBitmap(Bitmap bitmap) {
        // The cache file is named from the current time in milliseconds plus ".png".
        // saveBitmapToCache returns the folder, so the full path is that folder plus the name, and
        // an empty result stops the flow.
        String cacheFileName = DateTimeUtils.currentMillis() + ".png";
        String filePath = ShareUtils.saveBitmapToCache(this, bitmap, cacheFileName);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Luban writes its output into the same folder and, by its ignoreBy threshold in
        // kilobytes, leaves files under about 2000 KB uncompressed.
        Luban.with(this).load(filePath + cacheFileName).setTargetDir(filePath).ignoreBy(2000).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String file, File file1) {
                // Logs the result size in KB (for example, 409600 bytes logs 400), then loads the
                // compressed file into scanImage.
                Logger.log(file1.length() / 1024);
                ImageLoader.load(scanImage, file1.getAbsoluteFile().getAbsolutePath());

                // Restarts the camera preview, which the Android camera stops after takePicture,
                // but only once the surface holder exists.
                if (cameraView.surfaceHolder != null) {
                    cameraProxy.startPreview(cameraView.surfaceHolder);
                }

                // Clears the album selection before uploading the compressed file.
                selectedMedia = new ArrayList<>();
                recognizeFile(file1);
            }

            @Override
            public void onError(String file, Throwable e) {
                Logger.log(file);
            }
        }).launch();
    }

    private void recognizeFile(File file) {
        // The loading popup appears before the request. Every reply path hides it, which also
        // re-enables capture.
        showLoading();
        // Both modes send the file through cameraSearch and treat the reply the same way. Code
        // "000000" opens the result list with the returned goods, and any other code or a failure
        // shows a toast.
        if (mode == 1) {
            ApiRequests.cameraSearch(file).submit(new JsonCallback<ResponseData<List<Goods>>>() {
                @Override
                public void onFailure(ERR err) {
                    hideLoading();
                    ToastUtils.showToast(ScanActivity.this, "未查询到数据");
                }

                @Override
                public void onSuccess(ResponseData<List<Goods>> listResponseData) {
                    hideLoading();
                    if ("000000".equals(listResponseData.getCode())) {
                        ScanListActivity.start(ScanActivity.this, listResponseData.getContent());
                    } else {
                        ToastUtils.showToast(ScanActivity.this, "未查询到数据");
                    }
                }
            });
        }
        if (mode == 0) {
            ApiRequests.cameraSearch(file).submit(new JsonCallback<ResponseData<List<Goods>>>() {
                @Override
                public void onFailure(ERR err) {
                    hideLoading();
                    ToastUtils.showToast(ScanActivity.this, "未查询到数据");
                }

                @Override
                public void onSuccess(ResponseData<List<Goods>> listResponseData) {
                    hideLoading();
                    if ("000000".equals(listResponseData.getCode())) {
                        ScanListActivity.start(ScanActivity.this, listResponseData.getContent());
                    } else {
                        ToastUtils.showToast(ScanActivity.this, "未查询到数据");
                    }
                }
            });
        }
    }

    private void showLoading() {
        // The popup is created on first use and reused afterwards.
        if (searchPop == null) {
            searchPop = new ScanSearchPop(this);
        }
        searchPop.showPopupWindow();
    }

    private void hideLoading() {
        // Re-enables capture for takePhoto. The popup is created if needed, so closePopup is never
        // called on null.
        canCapture = true;
        if (searchPop == null) {
            searchPop = new ScanSearchPop(this);
        }
        searchPop.closePopup();
    }
}
