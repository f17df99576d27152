/*
 * Streams a url, resolved through RequestManager, into a file on OkHttp's background thread, and
 * posts every callback except onStart to the main thread through one shared handler. A single
 * lazily created instance holds the client, so all downloads share its timeouts and connection
 * pool. Progress is posted once per buffer read, and an IO failure partway through removes the
 * partly written file.
 */
package com.jalvera.eyg.tools;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import network.RequestManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Downloads a url into a file, reporting start, progress and the outcome on the main thread.
public class DownloadManager {

    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at once can't create two instances.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(String url, String path, DownloadCallback callback) {
        // onStart runs on the caller's thread, before the request is even queued.
        callback.onStart();
        Request request = new Request.Builder().url(RequestManager.resolve(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure caused by cancelling the call is reported as onCancel rather than
                // onFailure.
                mainHandler.post(call.isCanceled() ? callback::onCancel : callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(callback::onFailure);
                        return;
                    }
                    save(body, new File(path), callback);
                    mainHandler.post(callback::onSuccess);
                } catch (IOException e) {
                    // Deletes the partial file so that no truncated download is left at path.
                    new File(path).delete();
                    mainHandler.post(call.isCanceled() ? callback::onCancel : callback::onFailure);
                }
            }
        });
    }

    private void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the server sends no length, so in that case total is -1.
        int total = (int) body.contentLength();
        byte[] buffer = new byte[8192];
        int done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int progress = done;
                // progress is copied to an effectively final local because the lambda runs later
                // on the main thread.
                mainHandler.post(() -> callback.onProgress(progress, total));
            }
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress, int total);

        void onSuccess();

        default void onFailure() {
        }

        default void onCancel() {
        }
    }
}
