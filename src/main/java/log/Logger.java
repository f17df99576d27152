/*
 * Static helpers that write to Logcat under one tag: objects and messages at debug level,
 * throwables at warning level, and errors with their stack traces at error level.
 */
package log;

import android.util.Log;

/**
 * The app's debug log, on android.util.Log.
 */
public final class Logger {

    private static final String TAG = "eyg";

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
