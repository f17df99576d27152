package app.util;

import android.content.Context;

/**
 * The height of the status bar, from the system's dimension.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no status_bar_height dimension, else its size in pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
