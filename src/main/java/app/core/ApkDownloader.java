/*
 * Tracks an apk download by its target path. A static set marks paths in progress for every
 * instance, and each instance remembers how its own last download ended. getState combines the two
 * with whether the apk file exists, and every callback result is passed to the screen only while
 * the activity is not finishing.
 */
package app.core;

import android.app.Activity;

import com.jalvera.eyg.tools.DownloadManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the new version's apk into a directory, named by its version; the state outlives the screen that started it.
 */
public class ApkDownloader {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_FAILED = 4;

    /**
     * Static, so a new downloader for the same version sees that a download is already running.
     */
    private static final Set<String> downloading = new HashSet<>();

    private final Activity activity;
    private final String url;
    private final String apkPath;
    /**
     * How this instance's last download ended; getState uses it only when no download runs and no
     * apk exists.
     */
    private int failedState = STATE_IDLE;

    public interface DownloadCallback {
        void onStateChange(int state, int progress);
    }

    public ApkDownloader(Activity activity, String url, String dir, String versionName) {
        this.activity = activity;
        this.url = url;
        // For example, dir "/d" and version "2.1" give "/d/2.1.apk".
        this.apkPath = dir + File.separator + versionName + ".apk";
    }

    public String getApkPath() {
        return apkPath;
    }

    public int getState() {
        synchronized (downloading) {
            if (downloading.contains(apkPath)) {
                return STATE_DOWNLOADING;
            }
        }
        // Priority: in progress first, then an existing apk, then the stored end state.
        return new File(apkPath).isFile() ? STATE_DOWNLOADED : failedState;
    }

    // Downloads into a part file first, so that a finished apk is the only thing at getApkPath().
    public void download(final DownloadCallback callback) {
        synchronized (downloading) {
            downloading.add(apkPath);
        }
        final File part = new File(apkPath + ".part");
        DownloadManager.getInstance().download(url, part.getPath(), new DownloadManager.DownloadCallback() {
            @Override
            public void onStart() {
                report(callback, STATE_DOWNLOADING, 0);
            }

            @Override
            public void onProgress(int progress, int total) {
                // For example, 512 of 2048 gives 25. The long math keeps large byte counts from
                // overflowing, and an unknown total of 0 reports 0.
                report(callback, STATE_DOWNLOADING, total > 0 ? (int) (progress * 100L / total) : 0);
            }

            @Override
            public void onSuccess() {
                // If the rename works, IDLE is stored, but getState then reports DOWNLOADED
                // because the file exists; if it fails, FAILED is stored.
                finish(part.renameTo(new File(apkPath)) ? STATE_IDLE : STATE_FAILED);
                // Reports getState only after finish has removed the path from the set, so it no
                // longer reads as downloading.
                report(callback, getState(), 100);
            }

            @Override
            public void onFailure() {
                finish(STATE_FAILED);
                report(callback, STATE_FAILED, 0);
            }

            @Override
            public void onCancel() {
                finish(STATE_IDLE);
                report(callback, STATE_IDLE, 0);
            }
        });
    }

    private void finish(int state) {
        synchronized (downloading) {
            downloading.remove(apkPath);
        }
        failedState = state;
    }

    private void report(DownloadCallback callback, int state, int progress) {
        // After the activity starts finishing, updates are dropped, but finish has already
        // recorded the state.
        if (!activity.isFinishing()) {
            callback.onStateChange(state, progress);
        }
    }
}
