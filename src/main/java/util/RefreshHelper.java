package util;

import android.app.Activity;
import android.view.View;

/**
 * Readies a screen for reloading its list: the focused input (a search box) gives up its focus and cursor.
 */
public final class RefreshHelper {

    private RefreshHelper() {
    }

    public static void prepare(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
