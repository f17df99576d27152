package com.talvatia.pay.utils;

import android.util.Log;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) logger: writes to logcat under the SDK's tag.
 */
public final class LogUtils {

    private static final String TAG = "FUPay";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
