/*
 * Resolves a colour resource to its int value through ContextCompat.
 */
package app.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
