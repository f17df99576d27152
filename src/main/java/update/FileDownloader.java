package update;

import java.io.File;

public interface FileDownloader {
    /**
     * 文件下载
     *
     * @param url      下载链接
     * @param path     保存路径
     * @param fileName 文件名称
     * @param callback 下载回调
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    /**
     * 下载回调
     */
    interface DownloadCallback {
        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载进度更新
         *
         * @param progress  进度
         * @param total     文件总大小
         */
        void onProgress(float progress, long total);

        /**
         * 下载完成
         *
         * @param file 目标文件
         */
        void onSuccess(File file);

        /**
         * 下载失败
         *
         * @param throwable 错误信息
         */
        void onError(Throwable throwable);
    }
}
