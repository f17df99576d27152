/*
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): its obfuscated bytecode fails the JVM's verifier under
 * Robolectric, and its cloud can't be had here. init only records the app key and channel; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
