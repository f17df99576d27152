/*
 * Writes bitmaps and downloaded files to storage and hands them to the system share sheet or to
 * WeChat. downloadAndOpenPdf shows the shared static loadingView, downloads into the cache
 * directory and passes the file to shareFile. saveBitmapToCache empties the directory from
 * requestStorageDir and writes a JPEG into it. saveImageToGallery writes a PNG into the public
 * Pictures collection, through MediaStore on Android 10 and later and as a plain file before that.
 * shareImage and shareToWeChat send content straight from a Bitmap or a URL.
 */
package com.jalvera.eyg.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.jalvera.eyg.base.loading.LoadingView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import log.Logger;
import com.permissionx.guolindev.PermissionX;
import app.util.ToastUtils;

public class ShareUtils {
    //加载动画
    public static LoadingView loadingView;

    /**
     * 检测目录是否存在 不存在则创建该目录
     */
    private static boolean ensureDirectory(String filePath) {

        // Returns true when the path already is a directory, else the result of mkdirs, which is
        // false if a plain file sits at that path or creation fails.
        File targetFile = new File(filePath);
        if (!(targetFile.exists() && targetFile.isDirectory())) {
            return targetFile.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * 删除文件夹内的文件（递归子文件夹）
     */
    private static void clearDirectory(File dir) {
        // Deletes files at every depth but leaves the subdirectories themselves in place.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    clearDirectory(f);
                }
            }
        }
    }

    /**
     * 获取外部存储目录路径
     */
    public static String getStorageDir(Context context) {
        return requestStorageDir(context);
    }

    /**
     * 下载pdf并分享
     */
    public static void downloadAndOpenPdf(Activity activity, String pdfUrl) {
        // The popup is kept in the static field so the download callback can close it.
        loadingView = new LoadingView(activity);
        loadingView.showPopup();

        // A millisecond timestamp names each download, so repeated downloads land in separate
        // files under cache/pdf.
        String pdfPath = activity.getCacheDir().getPath() + File.separator + "pdf" + File.separator + System.currentTimeMillis() + ".pdf";
        DownloadManager.getInstance().download(pdfUrl, pdfPath, new DownloadManager.DownloadCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {//下载成功
                // Of the overridden callbacks only this one closes the popup; onStart, onCancel
                // and onProgress do nothing.
                loadingView.closePopup();
                shareFile(activity, pdfPath);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onProgress(int progress, int totalProgress) {
                //下载进度回调
            }
        });
    }

    /**
     * 保存到内部私有文件夹
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap, String name) {
        String dir = getStorageDir(context);
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        // The directory is emptied first, so afterwards it holds only the newly written image plus
        // any empty subdirectories.
        clearDirectory(new File(dir));
        String path = dir + name;
        File file = new File(path);
        FileOutputStream fos;
        try {
            BufferedOutputStream bos;
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the directory, which ends in a slash, not the file path, so callers append name
        // themselves. The directory is returned even when writing fails.
        return dir;
    }

    /**
     * 保存到系统相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, OnViewChangeListener onViewChangeListener) {
        // 系统相册目录
        ContentValues values = new ContentValues();

        // The timestamp keeps names distinct; the pre-Android 10 branch reuses this name and adds
        // .png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        // From Android 10 the image goes through MediaStore into Pictures via RELATIVE_PATH.
        // Earlier versions write the file straight into the public Pictures directory, with no
        // MediaStore insert in that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android Q中不再使用DATA字段，而用RELATIVE_PATH代替
            // 设置文件保存路径这只到pictures目录
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri insertUri = context.getContentResolver().insert(external, values);
            OutputStream os;

            try {
                os = context.getContentResolver().openOutputStream(insertUri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
                // 101 reaches the listener only after a successful write, in both branches; on
                // IOException only a log line is written.
                onViewChangeListener.onViewChange(101);
            } catch (IOException e) {
                Logger.log("图片保存失败");
                e.printStackTrace();
            }
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(path, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) + ".png");
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                onViewChangeListener.onViewChange(101);
            } catch (IOException e) {
                Logger.log("图片保存失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享图片
     */
    public static void shareImage(Context context, Bitmap bitmap) {
        // insertImage stores the bitmap in the device's image collection and returns its content
        // URI as a string, which the send intent then carries.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    /**
     * 分享文件
     */
    public static void shareFile(Activity activity, String filePath) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = activity.getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(activity, authority, new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        activity.startActivity(Intent.createChooser(intent, "发送商品资料"));
    }

    /**
     * 分享网页到微信
     */
    public static void shareToWeChat(Context context, String appId, String webpageUrl, String title, String desc, Bitmap thumbImage) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        // Nothing is sent unless the WeChat app is installed; otherwise the user only sees a
        // toast.
        if (wxApi.isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            msg.setThumbImage(thumbImage);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = 0;

            wxApi.sendReq(req);
        } else {
            ToastUtils.showToast(context, "您还没有安装微信");
        }
    }

    // 请求存储权限并获取存储目录
    private static String requestStorageDir(Context context) {
        // 应用专属外部目录无需存储权限，直接同步获取
        final String[] storagePath = {context.getExternalFilesDir(null) + "/external_storage_root/"};
        // The directory is created synchronously, so the returned path can be used at once
        // whatever the permission outcome.
        ensureDirectory(storagePath[0]);

        // context must be a FragmentActivity or the cast throws. The result callback may run after
        // this method has returned, so the returned path does not wait on it. The one-element
        // array only lets the lambda write the path, which it sets to the same value before
        // recreating the directory or showing a toast.
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> {
                    //自定义权限解释弹窗
                    scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                })
                // 注册结果回调
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        storagePath[0] = context.getExternalFilesDir(null) + "/external_storage_root/";
                        ensureDirectory(storagePath[0]);
                    } else {
                        ToastUtils.showToast(context, "缺少相关权限");
                    }
                });
        return storagePath[0];
    }
}
