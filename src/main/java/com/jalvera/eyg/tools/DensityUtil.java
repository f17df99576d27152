/*
 * Converts dp to pixels and reads the screen width in pixels.
 */
package com.jalvera.eyg.tools;

import android.app.Activity;
import android.content.Context;

/**
 * dp to px, and the screen's width.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
