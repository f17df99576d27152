/*
 * Stand-in for Umeng's page statistics (see UMConfigure): it keeps the page in front, and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static String resumedPage;

    public static void onResume(Context context) {
        resumedPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(resumedPage)) {
            resumedPage = null;
        }
    }
}
