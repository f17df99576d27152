/*
 * Shows a transfer screen whose right title button saves a bundled image to the device gallery.
 * Tapping it first asks for storage read and write permission. When granted, saveQrImageToGallery
 * decodes the drawable, writes it as a JPEG under the app's external files directory, registers it
 * with MediaStore and asks the media scanner to index it. When denied, a confirm dialog can take
 * the user to the app's system settings page.
 */
package com.jalvera.eyg.base.activits;

import app.dialog2.DialogHelper;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 转账页面
 */
public class TransferActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initContent; initTitles must run after that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private void initTitles() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");
    }

    /**
     * Launches this screen; the caller's context must be able to start activities.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        initTitles();
    }


    // 保存图片到相册中
    public void saveQrImageToGallery() {
        // Each save writes a new file named by the current millisecond time under DCIM and the app
        // name inside the app's external files directory, so earlier saves are not overwritten.
        File file = new File(getExternalFilesDir(null) + File.separator + "DCIM" + File.separator + getString(R.string.app_name) +
                File.separator + System.currentTimeMillis() + ".jpg");
        // The missing folders are created first, since opening the stream fails when the parent
        // directory does not exist.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // The picture comes from the drawable resource, not from the screen, and is written at
            // the highest JPEG quality, 100.
            BitmapFactory.decodeResource(getResources(), R.drawable.icon_img_transfer).compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TransferActivity.this, "", Toast.LENGTH_SHORT).show();
            // A write failure returns here, so nothing is added to the gallery for a missing or
            // partial file.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(TransferActivity.this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // insertImage adds its own media-store entry from the file, and the scan broadcast
            // asks the scanner to index the written file as well.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), "", "");
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("", "" + e.toString());
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Both storage permissions are requested together; the listener then either saves
                // or explains the denial.
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionDenied(String[] permissions) {
                        DialogHelper.showConfirmDialog(TransferActivity.this, "\u7f3a\u5c11\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u4e0d\u80fd\u6b63\u5e38\u4fdd\u5b58\u76f8\u518c\uff0c\u8bf7\u524d\u5f80\u5f00\u542f\u5b58\u50a8\u6743\u9650", "", new DialogHelper.DialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                Intent intent = new Intent();
                                // Opens this app's details page in system settings, where the
                                // permission can be granted by hand.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", TransferActivity.this.getPackageName(), null));
                                TransferActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void permissionGranted(String[] permissions) {
                        saveQrImageToGallery();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
