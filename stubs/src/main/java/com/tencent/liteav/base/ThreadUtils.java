package com.tencent.liteav.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for LiteAV's (com.tencent.liteav, not a dependency here) ThreadUtils: runs a task on the main thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
