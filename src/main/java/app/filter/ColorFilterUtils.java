/*
 * Wraps androidx's BlendModeColorFilterCompat, so callers get a ColorFilter that tints with the
 * given colour and blend mode.
 */
package app.filter;

import android.graphics.ColorFilter;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

public class ColorFilterUtils {

    public static ColorFilter createBlendModeColorFilter(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }
}
