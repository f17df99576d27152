/*
 * Base activity that lets a subclass pick images from the gallery and react to the pick. A
 * subclass calls setMaxSelectCount, which checks read-storage permission, shows an explanatory
 * popup first when it is missing, and then requests it. Only when every requested permission is
 * granted does openPictureSelector open the gallery with request code 188. Picked images are
 * compressed through Luban before the selector returns. onActivityResult then replaces
 * selectedMedia with the result and calls onMediaSelected, and previewMedia shows a list, by
 * default selectedMedia, in the selector's preview screen.
 */
package com.jalvera.eyg.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import api.ImageEngineFactory;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import permission.PermissionBuilder;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import callback.PermissionResultCallback;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public abstract class ChoiceXImgActivity extends BaseXActivity {

    /**
     * Holds the latest gallery result and is read by previewMedia(int); onActivityResult clears it
     * before refilling, so each pick replaces the previous one rather than appending to it.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper bound passed to setMaxSelectNum, while the lower bound stays fixed at 1; it remains 3
     * until setMaxSelectCount changes it.
     */
    public int maxSelectCount = 3;

    /**
     * If the user denied the permission before, the explain callback shows a reason dialog listing
     * the denied permissions before asking again. The gallery opens only when allGranted is true;
     * any denial ends with a toast instead.
     */
    private void requestStoragePermission() {
        PermissionBuilder.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "需要您同意以下权限才能正常使用该功能";
                        scope.showRequestReasonDialog(deniedList, message, "", "");
                    }
                }).request(new PermissionResultCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            openPictureSelector();
                        } else {
                            ToastUtils.showToast(ChoiceXImgActivity.this, "");
                        }
                    }
                });
    }

    /**
     * The new bound is stored before the permission check because that check can open the gallery
     * straight away, and openPictureSelector reads maxSelectCount at that moment.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        checkStoragePermission();
    }

    /**
     * Opens an image-only gallery in a 3-column grid with the current bounds. The 188 passed to
     * forResult must stay equal to the code checked in onActivityResult, or the result is ignored.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void openPictureSelector() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2)
                .setMaxSelectNum(maxSelectCount)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setImageEngine(ImageEngineFactory.create())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener callback) {
                        Luban.with(context).load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (callback != null) {
                                            callback.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (callback != null) {
                                            callback.onCallback(source, null);
                                        }
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(188);

    }

    public void previewMedia(final int pos) {
        previewMedia(pos, selectedMedia);
    }

    /**
     * The list is copied into a new ArrayList before it is handed to the preview, and both the
     * long-press and delete handlers do nothing, so previewing leaves the caller's list as it was.
     */
    public void previewMedia(final int pos, List<LocalMedia> media) {
        PictureSelector.create(this).openPreview()
                .setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {

                    }

                }).startActivityPreview(pos, true, new ArrayList<>(media));
    }

    /**
     * The permission check only decides whether the explanation popup is shown first. Either way
     * the flow ends in requestStoragePermission: through the popup's click when permission is
     * missing, or directly when it is already held.
     */
    public void checkStoragePermission() {
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean hasPermission = PayHelper.hasPermissions(this, permissions);
        if (!hasPermission) {
            XXPopup popup = new XXPopup(this, getString(R.string.app_name) + "需要申请使用相册权限\n"
                    + "需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。"
                    + "拒绝或取消授权不影响使用其他服务",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission();
                        }
                    });
            popup.showPopup();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 回调接口
     */
    protected abstract void onMediaSelected();

    /**
     * Acts only on RESULT_OK with request code 188, so a cancelled pick leaves selectedMedia
     * untouched. Each item's paths and original flag are logged before the subclass is notified.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used when opening the gallery
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedMedia.clear();
            selectedMedia.addAll(PictureSelector.obtainSelectorList(data));
            for (LocalMedia media : selectedMedia) {
                Log.i("", "" + media.getCompressPath());
                Log.i("", "" + media.getPath());
                Log.i("", "" + media.getRealPath());
                Log.i("", "是否开启原图::" + media.isOriginal());
                Log.i("", "" + media.getOriginalPath());
            }
            onMediaSelected();
        }
    }

}
